/*
 * A base presenter that keeps a reference to its screen and otherwise falls back to the view
 * Utils.noOpView builds for viewClass. attachView, bindView and setView form a chain that
 * subclasses can hook into, and refreshView puts the fallback view back. hasStatusCode checks an
 * error from either Retrofit 1 or the RxJava 2 Retrofit adapter against a list of HTTP status
 * codes.
 */
package app.ui;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import util.Utils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class Presenter<TView extends PresenterView> {

    public TView view;

    public void setView(TView view) {
        this.view = view;
    }

    /**
     * Gives the presenter its screen; presenters that need more on attach override this or
     * bindView.
     */
    public void attachView(PresenterView view) {
        bindView(view);
    }

    public void bindView(PresenterView view) {
        // The cast is unchecked, so a view of the wrong type only fails later, when the presenter
        // uses it as a TView.
        setView((TView) view);
    }

    public Class<TView> viewClass;

    public Presenter(Class<TView> presenterClass) {
        this.viewClass = presenterClass;
        // The initial view comes from Utils.noOpView(viewClass). setView replaces it only until the next
        // refreshView.
        this.view = (TView) Utils.noOpView(this.viewClass);
    }


    /**
     * Replaces the current view with a new Utils.noOpView instance, which drops the screen that
     * setView had attached.
     */
    public void refreshView() {
        this.view = (TView) Utils.noOpView(this.viewClass);
    }

    /**
     * Returns true when t carries an HTTP status equal to any of statusCodes: an HttpException
     * with code 404 checked against {401, 404} gives true. Other throwables, a RetrofitError
     * without a response and an empty code list all give false.
     */
    public boolean hasStatusCode(Throwable t, int... statusCodes) {
        int statusCode, code;
        if (t instanceof RetrofitError) {
            Response response = ((RetrofitError) t).getResponse();
            // A RetrofitError can carry no response; in that case no status is compared and the
            // result is false.
            if (null != response) {
                statusCode = response.getStatus();
                for (int statusCode2 : statusCodes) {
                    if (statusCode == statusCode2) {
                        return true;
                    }
                }
            }

        } else if (t instanceof HttpException) {
            code = ((HttpException) t).code();
            for (int statusCode2 : statusCodes) {
                if (code == statusCode2) {
                    return true;
                }
            }
        }
        return false;


    }
}

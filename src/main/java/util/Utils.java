/*
 * Stateless static helpers, several of which forward to PhoneNumberHelper or to library calls. The
 * date helpers convert between a picker's zero-based month, the MM/dd/yyyy text shown in forms and
 * the stored yyyy-MM-dd form. choosePreviewSize matches a camera preview to a view, and formatDays
 * condenses a list of days into a label. ioToMainThread and noOpView serve streams and presenters.
 */
package util;

import android.content.Context;
import android.hardware.Camera;

import com.bumptech.glide.util.Preconditions;
import com.velroza.model.domain.Day;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import util.validation.PhoneNumberHelper;

/**
 * The app's static helpers: phone numbers, dates, sizes, the camera preview size, and the
 * background-to-main-thread move of a stream.
 */
public final class Utils {
    private Utils() {
    }

    /** A stored or typed phone number as its ten digits (see PhoneNumberHelper.normalize). */
    public static String normalizePhoneNumber(String number) {
        return PhoneNumberHelper.normalize(number);
    }

    /** The digits of a typed phone number, e.g. "(555) 123-4567" gives "5551234567". */
    public static String digitsOnly(String number) {
        return number == null ? null : number.replaceAll("[^\\d]", "");
    }

    public static boolean isValidPhoneNumber(String number) {
        return PhoneNumberHelper.isValidPhoneNumber(number);
    }

    /**
     * The int and float overloads round the same way; this one goes through PhoneNumberHelper.
     */
    public static int dpToPx(Context context, int dp) {
        return PhoneNumberHelper.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A date picked in a DatePicker (month from 0) as shown in the form, e.g. "03/07/1985". */
    public static String formatPickedDate(int year, int month, int dayOfMonth) {
        // Adding 1 undoes the picker's zero-based month: (1985, 2, 7) gives "03/07/1985".
        return String.format(Locale.US, "%02d/%02d/%04d", month + 1, dayOfMonth, year);
    }

    /** A shown MM/dd/yyyy date in the stored yyyy-MM-dd form; null when it does not parse. */
    public static String toStoredDate(String shownDate) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
            // failing. Only text that cannot be read at all, or any other exception, yields null.
            Date date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(shownDate);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The preview size whose aspect ratio is nearest the view's (either way round), then the one
     * nearest its area; null when there are no sizes.
     */
    public static Camera.Size choosePreviewSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        // Ratios are taken long side over short side, so portrait and landscape compare alike. The
        // max(1, ...) avoids dividing by zero for a zero-sized view.
        double viewRatio = (double) Math.max(width, height) / Math.max(1, Math.min(width, height));
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double diff = Math.abs((double) Math.max(size.width, size.height) / Math.min(size.width, size.height) - viewRatio);
            // A ratio within 0.01 of the best so far counts as a tie, and the tie goes to the area
            // nearer the view's. For a 1080 by 1920 view, a 1920 by 1080 size (difference 0) beats
            // 640 by 480 (difference about 0.44). A first size with a finite ratio wins outright,
            // so best is set before any area comparison. bestDiff takes the winner's difference
            // even when a tie-break raised it slightly.
            if (diff < bestDiff - 0.01 || (diff < bestDiff + 0.01
                    && Math.abs(size.width * size.height - width * height) < Math.abs(best.width * best.height - width * height))) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * The days in week order, three letters each: a run of three or more days in a row as
     * its first and last ("Mon - Fri"), other days one by one ("Sun, Sat").
     */
    public static String formatDays(List<Day> days) {
        List<Day> sorted = new ArrayList<>(days);
        Collections.sort(sorted);
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < sorted.size()) {
            int end = i;
            // A run continues while each next day's ordinal is one more than the last, so the
            // order is the Day enum's declaration order, which Collections.sort also uses. A
            // repeated day breaks the run: Mon, Mon, Tue gives "Mon, Mon, Tue".
            while (end + 1 < sorted.size() && sorted.get(end + 1).ordinal() == sorted.get(end).ordinal() + 1) {
                end++;
            }
            if (builder.length() > 0) {
                builder.append(", ");
            }
            // Only runs of three or more are shortened: Mon, Tue, Wed, Fri gives "Mon - Wed, Fri",
            // but Mon, Tue gives "Mon, Tue". An empty list gives "".
            if (end - i >= 2) {
                builder.append(shortName(sorted.get(i))).append(" - ").append(shortName(sorted.get(end)));
                i = end + 1;
            } else {
                builder.append(shortName(sorted.get(i)));
                i++;
            }
        }
        return builder.toString();
    }

    private static String shortName(Day day) {
        String name = day.name();
        // Keeps the constant's first letter and lowercases the next two, so every Day name needs
        // at least three characters.
        return name.charAt(0) + name.substring(1, 3).toLowerCase(Locale.US);
    }

    public static <T> T checkNotNull(T object, String message) {
        return Preconditions.checkNotNull(object, message);
    }

    /** Runs the stream's work on the io scheduler and delivers on the main thread. */
    public static <T> ObservableSource<T> ioToMainThread(Observable<T> upstream) {
        // The signature matches ObservableTransformer.apply, so it can be passed to compose as
        // Utils::ioToMainThread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A stand-in for a screen's view interface that ignores every call (methods answer null, false
     * or zero), so a presenter may call its view while no screen is attached.
     */
    public static <T> T noOpView(Class<T> viewClass) {
        return viewClass.cast(java.lang.reflect.Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass}, (proxy, method, args) -> {
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            if (type == char.class) return '\0';
            // A one-element primitive array holds that type's zero, such as 0 for int or 0.0 for
            // double; boolean and char are answered directly above. Object methods such as equals,
            // hashCode and toString also go through this handler and give false, 0 and null.
            if (type.isPrimitive() && type != void.class) return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0);
            return null;
        }));
    }
}

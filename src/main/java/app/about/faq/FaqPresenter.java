/*
 * A presenter bound to FaqView that holds the FAQ repository given to its constructor.
 */
package app.about.faq;

import app.data2.FaqRepository;
import app.ui.Presenter;

public class FaqPresenter
extends Presenter<FaqView> {
	public FaqRepository repository;
	
	public FaqPresenter(final FaqRepository repository) {
		super(FaqView.class);
		this.repository = repository;
	}
}

/*
 * Fixed content of the tour: each constant carries the resource ids its page shows.
 */
package app.ui.tour;

import com.velroza.R;

/**
 * The tour pages in order. The first four show a number, header, body and image; the fifth shows
 * the insurance logos and reviews, the sixth the treatments list, both under their header only.
 */
public enum TourPage {
    /**
     * The pager's page count is the number of constants here, six.
     */
    REQUEST(R.string.tour_page_1_header, R.string.tour_page_1_body, R.drawable.tour_page_1),
    TEAM(R.string.tour_page_2_header, R.string.tour_page_2_body, R.drawable.tour_page_2),
    VISIT(R.string.tour_page_3_header, R.string.tour_page_3_body, R.drawable.tour_page_3),
    FOLLOW_UP(R.string.tour_page_4_header, R.string.tour_page_4_body, R.drawable.tour_page_4),
    /**
     * 0 stands for no body text and no image on these two pages.
     */
    INSURANCE(R.string.tour_page_5_header, 0, 0),
    TREATMENTS(R.string.tour_page_6_header, 0, 0);

    /**
     * Resource ids; bodyResId and imageResId are 0 where a page has no body or image.
     */
    public final int headerResId;
    public final int bodyResId;
    public final int imageResId;

    TourPage(int headerResId, int bodyResId, int imageResId) {
        this.headerResId = headerResId;
        this.bodyResId = bodyResId;
        this.imageResId = imageResId;
    }
}

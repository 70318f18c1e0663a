/*
 * Builds its whole layout in code in onCreate from a Builder that must be assigned first: an
 * optional title, then one TextView row per visible menu item, in menu order. Each row carries the
 * item's id, title, icon and enabled state.
 */
package app.widget.sheet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet showing a title and one row per visible item of a menu. Tapping a row hands the
 * item to the builder's click listener and closes the sheet; the builder's dismiss listener hears
 * the close.
 */
public class SheetDialog extends BottomSheetDialog {
    /**
     * Read in onCreate without a null check, so it has to be set before the sheet is first shown.
     */
    public Builder builder;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16dp in pixels, used for every padding and icon gap; at density 3.0 this is 48px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setPadding(padding, padding, padding, padding);
            layout.addView(title);
        }
        // Hidden items are skipped, so the sheet never shows them, though they stay in the menu.
        for (int i = 0; i < builder.menu.size(); i++) {
            final MenuItem item = builder.menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(context);
            row.setId(item.getItemId());
            row.setText(item.getTitle());
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(padding, padding, padding, padding);
            // A disabled row gets no click, so neither the listener nor the dismiss runs for it.
            row.setEnabled(item.isEnabled());
            // The listener's boolean result is ignored: the sheet closes after every tap, with or
            // without a listener.
            row.setOnClickListener(view -> {
                if (builder.menuClickListener != null) {
                    builder.menuClickListener.onMenuItemClick(item);
                }
                dismiss();
            });
            layout.addView(row);
        }
        setContentView(layout);
        // Taken from whatever the builder holds at this point; a later change to
        // builder.dismissListener is not seen.
        setOnDismissListener(builder.dismissListener);
    }

    /**
     * What the sheet shows: the caller sets the fields and inflates its menu into menu.
     */
    public static class Builder {
        public final Context context;
        public final Menu menu;
        public int theme;
        public CharSequence title;
        public MenuItem.OnMenuItemClickListener menuClickListener;
        public DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
            // A standalone MenuBuilder, so the caller can inflate a menu resource into it without
            // an activity's menu.
            this.menu = new MenuBuilder(context);
        }
    }
}

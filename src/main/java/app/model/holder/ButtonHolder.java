/*
 * Wrapper that carries one CircleButton reference, passed in at construction.
 */
package app.model.holder;

import com.velroza.ui.component.CircleButton;

public class ButtonHolder {

    public CircleButton button;

    public ButtonHolder(CircleButton button) {
        this.button = button;
    }

}

/*
 * Handles a click on an item at a fixed position. Kind 0 forwards the position and view to the
 * owner; any other kind applies the choice to an option list.
 */
package listeners;

import android.view.View;

import picker.OptionList;
import picker.OptionPicker;

public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final int kind;

    public ItemClickListener(Object object, int position, int kind) {
        this.kind = kind;
        this.owner = object;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((com.my.target.g.a_2) this.owner).a(this.position, view);
                return;
            default:
                OptionList list = (OptionList) this.owner;
                int checked = list.checkedIndex;
                int clicked = this.position;
                OptionPicker picker = list.picker;
                // Selecting the option that is already checked is skipped, but the dialog is
                // dismissed either way. For example, with checkedIndex 2, a click at position 2
                // only closes the dialog.
                if (clicked != checked) {
                    OptionPicker.select(picker, list.options[clicked]);
                }
                picker.dialog.dismiss();
                return;
        }
    }
}

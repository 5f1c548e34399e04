// Stands in for the duration picker library's dialog: hours, minutes and seconds pickers and one
// button that hands the chosen h, m, s to the callback m.
package s1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class e_2 extends DialogFragment {
    public String v;
    public int o;
    public int p_2;
    public int q;
    public Function3<Integer, Integer, Integer, Unit> m;
    public String n;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setGravity(Gravity.CENTER);
        NumberPicker hours = picker(row, 23, o, "h");
        NumberPicker minutes = picker(row, 59, p_2, "m");
        NumberPicker seconds = picker(row, 59, q, "s");
        return new AlertDialog.Builder(requireContext())
                .setTitle(v)
                .setView(row)
                .setPositiveButton(n, (dialog, which) -> {
                    row.clearFocus();
                    if (m != null) {
                        m.invoke(hours.getValue(), minutes.getValue(), seconds.getValue());
                    }
                })
                .create();
    }

    private static NumberPicker picker(LinearLayout row, int max, int value, String unit) {
        NumberPicker picker = new NumberPicker(row.getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        row.addView(picker);
        TextView label = new TextView(row.getContext());
        label.setText(unit);
        row.addView(label);
        return picker;
    }
}

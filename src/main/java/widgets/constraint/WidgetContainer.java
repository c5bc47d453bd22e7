package widgets.constraint;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.h_2;
import androidx.constraintlayout.solver.widgets.analyzer.n_2;
import androidx.constraintlayout.solver.widgets.d_2;

import java.util.ArrayList;
import java.util.Arrays;

public class WidgetContainer extends ConstraintWidget implements WidgetVisitor {

    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    @Override
    public void addChild(ConstraintWidget widget) {
        // Self and null are both ignored, so neither is ever stored.
        if (widget == this) {
            return;
        }
        if (widget == null) {
            return;
        }
        // Doubles the capacity when full; for example, the fifth add grows 4 slots to 8.
        if ((widgetCount + 1) > widgets.length) {
            widgets = Arrays.copyOf(widgets, widgets.length * 2);
        }
        widgets[widgetCount] = widget;
        widgetCount = widgetCount + 1;
    }

    public void analyze(ArrayList<n_2> nodes, int type, final n_2 group) {
        // Every widget joins the group before any widget is passed to h_2.a.
        for (int i = 0; i < widgetCount; i++) {
            group.a(widgets[i]);
        }
        for (int i = 0; i < widgetCount; i++) {
            h_2.a(widgets[i], type, nodes, group);
        }
    }

    @Override
    public void visit(d_2 root) {
        // no-op
    }

    @Override
    public void reset() {
        widgetCount = 0;
        // Nulls the slots but keeps the grown capacity.
        Arrays.fill(widgets, null);
    }

    /**
     * Returns m0 for type 0 or n0 for type 1 from the first widget whose value isn't -1.
     * Otherwise, or for any other type, it returns -1.
     */
    public int getAnchorOffset(int type) {
        for (int i = 0; i < widgetCount; i++) {
            ConstraintWidget widget = widgets[i];
            if (type == 0 && widget.m0 != -1) {
                return widget.m0;
            }
            if (type == 1 && widget.n0 != -1) {
                return widget.n0;
            }
        }
        return -1;
    }
}

/*
 * A ConstraintWidget that keeps its own growable array of child widgets and feeds them into a
 * constraint-layout analyzer group. addChild appends to the array and doubles it when full.
 * analyze first adds every stored widget to the given group, then has Grouping.findDependents walk
 * each widget. getAnchorOffset reads group numbers back from the children, and reset empties the
 * array. Only the first widgetCount slots hold widgets.
 */
package widgets.constraint;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.solver.widgets.analyzer.Grouping;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetGroup;

import java.util.ArrayList;
import java.util.Arrays;

public class WidgetContainer extends ConstraintWidget implements WidgetVisitor {

    /**
     * Starts with room for four. Slots at or beyond widgetCount stay null, because copyOf pads
     * with null and reset clears every slot.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    @Override
    public void addChild(ConstraintWidget widget) {
        // Adding the container itself or null is ignored silently. Duplicates are not checked, so
        // the same widget can be stored twice.
        if (widget == this) {
            return;
        }
        if (widget == null) {
            return;
        }
        // Example: with 4 slots and widgetCount 4, the array grows to 8 before the fifth widget is
        // stored at index 4.
        if ((widgetCount + 1) > widgets.length) {
            widgets = Arrays.copyOf(widgets, widgets.length * 2);
        }
        widgets[widgetCount] = widget;
        widgetCount = widgetCount + 1;
    }

    /**
     * The group type here is the analyzer WidgetGroup from the explicit import, which shadows the
     * same-package class of that name.
     */
    public void analyze(ArrayList<WidgetGroup> nodes, int type, final WidgetGroup group) {
        // Every widget joins the group before any widget is passed to Grouping.findDependents.
        for (int i = 0; i < widgetCount; i++) {
            group.add(widgets[i]);
        }
        for (int i = 0; i < widgetCount; i++) {
            Grouping.findDependents(widgets[i], type, nodes, group);
        }
    }

    @Override
    public void visit(ConstraintWidgetContainer root) {
        // no-op
    }

    @Override
    public void reset() {
        // The array keeps its grown length; only its contents are cleared.
        widgetCount = 0;
        Arrays.fill(widgets, null);
    }

    /**
     * Returns horizontalGroup for type 0 or verticalGroup for type 1 from the first widget whose value isn't -1.
     * Otherwise, or for any other type, it returns -1.
     */
    public int getAnchorOffset(int type) {
        for (int i = 0; i < widgetCount; i++) {
            ConstraintWidget widget = widgets[i];
            if (type == 0 && widget.horizontalGroup != -1) {
                return widget.horizontalGroup;
            }
            if (type == 1 && widget.verticalGroup != -1) {
                return widget.verticalGroup;
            }
        }
        return -1;
    }
}

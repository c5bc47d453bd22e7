package widgets.constraint;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

/**
 * A helper widget: it collects the widgets it acts on, then is visited with their container.
 */
public interface WidgetVisitor {
    void addChild(ConstraintWidget widget);

    void visit(ConstraintWidgetContainer root);
}

/*
 * A ConstraintWidget that owns a list of child widgets and keeps each child's parent in step with
 * membership. addChild moves a widget from its previous group into this one. resetSolverVariables
 * passes the solver cache down to every child after resetting the group itself.
 */
package widgets.constraint;

import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget
{

    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void addChild(final ConstraintWidget widget)
    {
        // The widget is appended before it leaves its old parent. If that parent is this group,
        // the earlier copy is removed and the widget is reset, leaving one entry at the end.
        children.add(widget);
        // Any existing parent must be a WidgetGroup for the cast below to succeed.
        if (widget.getParent() != null)
        {
            ((WidgetGroup) widget.getParent()).removeChild(widget);
        }
        widget.setParent(this);
    }

    public ArrayList<ConstraintWidget> getChildren()
    {
        return children;
    }

    public void resetChildren()
    {
        if (null == children)
        {
            return;
        }
        final int size = children.size();
        for (int i = 0; i < size; i++)
        {
            final ConstraintWidget widget = children.get(i);
            if (widget instanceof WidgetGroup)
            {
                final WidgetGroup group = (WidgetGroup) widget;
                group.resetChildren();
            }
        }
    }

    public void removeChild(final ConstraintWidget widget)
    {
        children.remove(widget);
        // Removes only the first matching entry, and resets the widget whether or not it was in
        // the list.
        widget.reset();
    }

    /**
     * Clears the list without calling reset on the children, unlike removeChild.
     */
    public void removeAllChildren()
    {
        children.clear();
    }

    /**
     * The children are cleared before the superclass reset runs.
     */
    @Override
    public void reset()
    {
        children.clear();
        super.reset();
    }

    @Override
    public void resetSolverVariables(final Cache system)
    {
        // The group's own variables are reset before its children's, and every child gets the same
        // cache.
        super.resetSolverVariables(system);
        final int size = children.size();
        for (int i = 0; i < size; i++)
        {
            final ConstraintWidget widget = children.get(i);
            widget.resetSolverVariables(system);
        }
    }
}

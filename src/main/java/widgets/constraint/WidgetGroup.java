package widgets.constraint;

import androidx.constraintlayout.solver.c_2;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget
{

    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void addChild(final ConstraintWidget widget)
    {
        children.add(widget);
        if (widget.I() != null)
        {
            ((WidgetGroup) widget.I()).removeChild(widget);
        }
        widget.M0(this);
    }

    public ArrayList<ConstraintWidget> getChildren()
    {
        return children;
    }

    /**
     * Recurses only into nested WidgetGroup children; other children are left untouched.
     */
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
        widget.h0();
    }

    /**
     * Clears the list without calling h0 on the children, unlike removeChild.
     */
    public void removeAllChildren()
    {
        children.clear();
    }

    /**
     * The children are cleared before the superclass h0 runs.
     */
    @Override
    public void h0()
    {
        children.clear();
        super.h0();
    }

    /**
     * The superclass call comes first, then each child gets the same system in list order.
     */
    @Override
    public void j0(final c_2 system)
    {
        super.j0(system);
        final int size = children.size();
        for (int i = 0; i < size; i++)
        {
            final ConstraintWidget widget = children.get(i);
            widget.j0(system);
        }
    }
}

/*
 * Replays TextChannelFragment.openDocumentPicker from the state saved at construction, the
 * fragment and then the join point. run ignores its own args and returns null.
 */
package com.seldetia.app.island.ui.activity.channel.text;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TextChannelK6AspectClosure extends AroundClosure {
    public TextChannelK6AspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TextChannelFragment.openDocumentPicker((TextChannelFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}

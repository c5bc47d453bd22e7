/*
 * Replays a captured call to IsChannelCmtListAdapter.performDownload as an AspectJ around-closure,
 * returning null.
 */
package com.seldetia.app.island.ui.adapter;

import android.widget.ImageView;

import com.seldetia.app.island.vo.ChannelCmtVO;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelCmtBindInvoker extends AroundClosure {

	public ChannelCmtBindInvoker(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// The state array must hold the adapter, comment VO, image view and join point in this
		// order, or a cast throws.
		IsChannelCmtListAdapter adapter = (IsChannelCmtListAdapter) state[0];
		ChannelCmtVO cmtVO = (ChannelCmtVO) state[1];
		ImageView imageView = (ImageView) state[2];
		JoinPoint joinPoint = (JoinPoint) state[3];
		IsChannelCmtListAdapter.performDownload(adapter, cmtVO, imageView, joinPoint);
		return null;
	}
}

/*
 * Dialog fragment base that fills its injected fields, such as eventBus, during onCreate, so they
 * are null before that call.
 */
package cn.dalrorix.love.ui;

import android.app.DialogFragment;
import android.os.Bundle;

import cn.dalrorix.love.Injector;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class BaseDialogFragment extends DialogFragment {

	@Inject protected EventBus eventBus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Injector.inject(this);
	}
}

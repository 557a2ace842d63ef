/*
 * Robolectric shadow that takes over Toast.makeText so toasts carry a text view, as they do on a
 * device. Both overloads end in the text version: the resource-id one resolves the string first,
 * so either route attaches the same kind of view.
 */
package android.xunhe;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host setup: a device gives an app that targets an SDK below 30 a text toast whose view is the
 * platform's LinearLayout; Robolectric's toast has no view.
 */
@Implements(Toast.class)
public class DeviceToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		// The base shadow still builds the toast; only the view is added afterwards.
		Toast toast = ShadowToast.makeText(context, text, duration);
		toast.setView(ToastPresenter.getTextToastView(context, text));
		return toast;
	}

	@Implementation
	protected static Toast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getResources().getText(resId), duration);
	}
}

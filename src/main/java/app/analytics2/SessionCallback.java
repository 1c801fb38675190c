/*
 * Contract for queuing named events with JSON params and a priority flag, plus lifecycle, flush,
 * upload-done and enable hooks.
 */
package app.analytics2;

import config.model.JsonItem;

public interface SessionCallback {

	void queueEvent(String name, JsonItem params, boolean isPriority);

	void onStart();

	void onFlush();

	void onPause();

	void onResume();

	void onUploadDone();

	void setEnabled(boolean enabled);

}

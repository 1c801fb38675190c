package app.analytics2;

import config.model.JsonItem;

public interface SessionCallback {

	void startSession(String publicKey, JsonItem params, boolean autoCollect);

	void onStart();

	void onFlush();

	void onPause();

	void onResume();

	void onUploadDone();

	void setEnabled(boolean enabled);

}

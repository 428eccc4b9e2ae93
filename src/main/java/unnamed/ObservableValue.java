package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * A value screens observe (LiveData) that any thread may set: update and e set it at once on the
 * main thread and post it from any other.
 */
public final class ObservableValue extends MutableLiveData<Object> {

    public ObservableValue(Object initialValue) {
        super(initialValue);
    }

    public final void update(Object value) {
        // On the main thread the value is set at once; elsewhere it arrives later, and quick
        // successive posts keep only the last.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public final void e(Object value) {
        update(value);
    }
}

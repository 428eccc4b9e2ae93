package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * A result contract by kind: 1 asks for one runtime permission (the result is a Boolean), any other
 * kind starts an activity for its result.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class e5 extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContract delegate;

    public e5(int kind) {
        this.kind = kind;
        // Chosen once per instance. Kind 1 takes a permission name as input; the other kinds take
        // an Intent.
        this.delegate = kind == 1
                ? new ActivityResultContracts.RequestPermission()
                : new ActivityResultContracts.StartActivityForResult();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        // For the permission contract this gives true at once, with no dialog, when the permission
        // is already granted. Starting an activity has no synchronous result.
        return delegate.getSynchronousResult(context, input);
    }
}

/*
 * On resume, schedules an EmojiLoadRunnable on the main looper 500 ms later and then unregisters
 * itself, so later resumes schedule nothing. From API 28 it uses the asynchronous handler from
 * HandlerFactory; below that, a plain Handler.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiStartupObserver
    implements DefaultLifecycleObserver {
    public final Lifecycle registry;

    public EmojiStartupObserver(EmojiCompatInitializer initializer, Lifecycle registry) {
        this.registry = registry;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerFactory.createAsyncHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        handler.postDelayed(new EmojiLoadRunnable(), 500L);
        this.registry.removeObserver(this);
    }
}

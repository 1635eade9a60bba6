/*
 * Thin wrapper over an android Handler that posts runnables, sends and removes messages, and hands
 * out PooledMessage objects holding a Message from that handler. PooledMessage instances come from
 * one static list shared by every instance, and that list is only touched while holding its lock.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerMessenger
{
    public final Handler handler;
    public static final ArrayList messagePool = new ArrayList(50);
    public HandlerMessenger(Handler handler)
    {
        this.handler = handler;
    }

    /**
     * Takes the last pooled entry, so no elements shift, or creates a new PooledMessage when the
     * pool is empty.
     */
    public static PooledMessage obtainFromPool()
    {
        ArrayList arraylist = messagePool;
        synchronized(arraylist)
        {
            if(arraylist.isEmpty())
                return new PooledMessage();
            else
            {
                return (PooledMessage)messagePool.remove(messagePool.size() - 1);
            }
        }
    }

    public final PooledMessage obtainMessage(int what, Object obj)
    {
        PooledMessage message = obtainFromPool();
        // Each call stores a fresh Message from the handler in the wrapper, replacing any message
        // it held.
        message.message = handler.obtainMessage(what, obj);
        return message;
    }

    public final void post(Runnable runnable)
    {
        handler.post(runnable);
    }

    public final void removeMessages(int what)
    {
        Preconditions2.checkArgument(what != 0);
        handler.removeMessages(what);
    }

    public final void sendEmptyMessage(int what)
    {
        handler.sendEmptyMessage(what);
    }
}

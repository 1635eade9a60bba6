/*
 * Adapts a Google Play services DataHolder into a DataBuffer and leaves creating each element to
 * subclasses through get. A null holder is treated as an empty, closed buffer with no metadata,
 * and close, release and both iterators all work through the same holder field.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.DataHolder;

import java.util.Iterator;

public abstract class AbstractDataBuffer<T> implements DataBuffer<T> {
    protected final DataHolder dataHolder;

    public AbstractDataBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public final void close() {
        // close and release share one path, so closing the buffer closes the underlying holder.
        release();
    }

    @Override
    public abstract T get(int i);

    @Override
    public int getCount() {
        DataHolder dataHolder = this.dataHolder;
        // A missing holder counts as zero rows rather than failing.
        if (dataHolder == null) {
            return 0;
        }
        return dataHolder.getCount();
    }

    @Override
    public final Bundle getMetadata() {
        DataHolder dataHolder = this.dataHolder;
        if (dataHolder == null) {
            return null;
        }
        return dataHolder.getMetadata();
    }

    @Override
    @Deprecated
    public final boolean isClosed() {
        DataHolder dataHolder = this.dataHolder;
        // Reports closed when there is no holder at all, as well as when the holder itself is
        // closed.
        return dataHolder == null || dataHolder.isClosed();
    }

    @Override
    public final Iterator<T> iterator() {
        return new DataBufferIterator<>(this);
    }

    @Override
    public final void release() {
        DataHolder dataHolder = this.dataHolder;
        // With no holder there is nothing to close, so releasing twice or releasing a holderless
        // buffer does nothing.
        if (dataHolder != null) {
            dataHolder.close();
        }
    }

    @Override
    public final Iterator<T> singleRefIterator() {
        return new SingleRefDataBufferIterator<>(this, 0);
    }
}

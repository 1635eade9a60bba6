/*
 * One object that serves several callback roles around a stored string and a kind code. As a Gson
 * ObjectConstructor it picks one of six ConstructorConstructor static methods by kind. As a
 * TextSplitter strategy it hands the string to a new SplitIterator. As an OnFailureListener it
 * passes the string and the exception to GoogleActivityRecognition.Companion.a. Only construct
 * reads kind.
 */
package unnamed;

import com.braze.IBrazeEndpointProvider;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.mapbox.common.movement.GoogleActivityRecognition;

import java.util.Iterator;

public final class TypedFactory implements TextSplitter.SplitStrategy, IBrazeEndpointProvider, ObjectConstructor, OnFailureListener {
    public final int kind;
    public final String typeName;

    public TypedFactory(String typeName, int kind) {
        this.kind = kind;
        this.typeName = typeName;
    }

    @Override
    public Object construct() {
        int kind = this.kind;
        String typeName = this.typeName;
        // Kinds 2 to 6 each map to their own method, and every other value, including 0, 1 and
        // negatives, uses u.
        switch (kind) {
            case 2:
                return ConstructorConstructor.o(typeName);
            case 3:
                return ConstructorConstructor.n(typeName);
            case 4:
                return ConstructorConstructor.k(typeName);
            case 5:
                return ConstructorConstructor.q(typeName);
            case 6:
                return ConstructorConstructor.d(typeName);
            default:
                return ConstructorConstructor.u(typeName);
        }
    }

    @Override
    public Iterator split(TextSplitter splitter, CharSequence charSequence) {
        return new TextSplitter.SplitIterator(splitter, charSequence, this.typeName);
    }

    @Override
    public void onFailure(Exception exc) {
        GoogleActivityRecognition.Companion.a(this.typeName, exc);
    }
}

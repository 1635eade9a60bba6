/*
 * A one-argument function bound to a DAO and a token record. When invoked with a database
 * connection, kind 0 inserts the record through the DAO's mode adapter, and every other kind
 * passes it to the converter's handle. Both branches return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KeyedDispatchAction implements Function1 {

    public final int kind;
    public final BiometricModeDao owner;
    public final TokenRecord argument;

    public KeyedDispatchAction(
                BiometricModeDao owner,
                TokenRecord argument,
                int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        TokenRecord argument = this.argument;
        BiometricModeDao owner = this.owner;
        DatabaseConnection connection = (DatabaseConnection) p0;
        switch (kind) {
            case 0:
                // getClass throws NullPointerException for a null connection before any write is
                // attempted.
                connection.getClass();
                owner.modeAdapter.insert(connection, argument);
                return Unit.INSTANCE;
            default:
                connection.getClass();
                owner.converter.handle(connection, argument);
                return Unit.INSTANCE;
        }
    }
}

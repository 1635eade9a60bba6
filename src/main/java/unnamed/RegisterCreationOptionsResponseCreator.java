/*
 * Parcelable creator for a response type that carries no fields. Reading consumes and discards
 * whatever fields the parcel holds inside the object header. Writing emits an empty header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identitycredentials.RegisterCreationOptionsResponse;

public final class RegisterCreationOptionsResponseCreator implements Parcelable.Creator
{
  public RegisterCreationOptionsResponseCreator()
  {
  }

  public RegisterCreationOptionsResponseCreator(int ignored)
  {
  }

  @Override
  public final RegisterCreationOptionsResponse createFromParcel(Parcel parcel)
  {
    int i = ParcelHelper.validateObjectHeader(parcel);
    // Loops until the parcel position reaches the end offset returned by the header check. Each
    // pass reads one field's header int and skips that field, so fields of any kind are consumed
    // and ignored.
    while (parcel.dataPosition() < i)
    {
      int j = parcel.readInt();
      ParcelHelper.skipUnknownField(parcel, j);
    }
    ParcelHelper.ensureAtEnd(parcel, i);
    return new RegisterCreationOptionsResponse();
  }

  public final RegisterCreationOptionsResponse[] newResponseArray(int size) {
    return new RegisterCreationOptionsResponse[size];
  }

  public static void writeResponse(RegisterCreationOptionsResponse response, Parcel parcel, int flags)
  {
    int i = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.finishObjectHeader(parcel, i);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new RegisterCreationOptionsResponse[size];
  }
}

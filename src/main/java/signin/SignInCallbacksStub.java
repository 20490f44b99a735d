/*
 * Receives incoming binder transactions under the ISignInCallbacks descriptor and reads each
 * call's arguments from the Parcel with ParcelHelper.readParcelable. onTransact checks the
 * interface token and then switches on the transaction code. Code 8 wraps its SaveAccountRequest
 * with the client in a QQ9qQ9qq_2 and posts it to the client's qq99. Recognised codes finish with
 * writeNoException and return true, and unknown codes return false. The instance must also be a
 * SignInCallbacks, and for code 8 a Qq_2, or the casts throw ClassCastException.
 */
package signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.QQ9qQ9qq_2;
import com.google.android.gms.common.api.internal.Qq_2;

import signin.internal.ResolveAccountResponse;
import signin.internal.SaveAccountRequest;
import signin.internal.SignInCallbacks;
import signin.internal.SignInResponse;

public class SignInCallbacksStub extends Binder implements IInterface {
   public SignInCallbacksStub() {
      // Registers this object as the local implementation for the descriptor. queryLocalInterface
      // with the same string in this process then returns it directly, and getInterfaceDescriptor
      // below returns that string.
      this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above LAST_CALL_TRANSACTION are handled by Binder itself
      if (code > 16777215) {
         // If Binder's own handling declines such a code, control falls through to the switch
         // without an interface check and lands in default, because no case matches.
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // enforceInterface throws SecurityException when the caller wrote a different interface
         // token, so mismatched callers never reach the switch.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      // The cast runs before the switch for every code, so an instance that is not a
      // SignInCallbacks fails here even on codes the switch would reject.
      SignInCallbacks iface = (SignInCallbacks)this;
      switch (code) {
         case 3: {
            // Arguments must be read in the order the sender wrote them; for code 3 that is
            // ConnectionResult first, then ResolveAccountResponse.
            ConnectionResult result = ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
            ResolveAccountResponse response = ParcelHelper.readParcelable(data, ResolveAccountResponse.CREATOR);
            break;
         }
         case 4: {
            Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
            break;
         }
         case 6: {
            Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
            break;
         }
         case 7: {
            Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
            GoogleSignInAccount account = ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
            break;
         }
         case 8: {
            SaveAccountRequest request = ParcelHelper.readParcelable(data, SaveAccountRequest.CREATOR);
            // Hand the result over to the client's handler
            Qq_2 client = (Qq_2)iface;
            QQ9qQ9qq_2 task = new QQ9qQ9qq_2(0, client, request);
            client.qq99.post(task);
            break;
         }
         case 9: {
            SignInResponse signInResponse = ParcelHelper.readParcelable(data, SignInResponse.CREATOR);
            break;
         }
         default:
            // Returning false without writing a reply tells the Binder framework the code was not
            // understood.
            return false;
      }

      // Marks the reply as successful, so the caller's readException does not throw.
      reply.writeNoException();
      boolean success = true;
      return success;
   }
}

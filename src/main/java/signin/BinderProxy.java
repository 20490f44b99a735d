/*
 * Wraps an IBinder together with a descriptor string and returns that binder from asBinder, giving
 * a raw binder an IInterface shape.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
   public final IBinder binder;
   public final String descriptor;

   public BinderProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}

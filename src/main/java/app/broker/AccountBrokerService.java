package app.broker;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Интерфейс в стиле AIDL (Android Interface Definition Language) для обращения к сервису
 * брокера учетных записей
 */
public interface AccountBrokerService extends IInterface {
    abstract class BrokerStub extends Binder implements AccountBrokerService {

        public static final class BrokerProxy implements AccountBrokerService {
            public final IBinder remote;

            public BrokerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Bundle sendRequest(Bundle request) throws RemoteException {
                Parcel data = Parcel.obtain(); // Объект, в который упаковываются передаваемые данные
                Parcel reply = Parcel.obtain(); // Объект, в который будет получен ответ
                try {

                    // Записываем токен интерфейса, по которому удаленная сторона проверяет вызов
                    data.writeInterfaceToken("com.microsoft.aad.adal.IBrokerAccountService");

                    /* Перед Bundle записывается флаг: 1 – Bundle присутствует, 0 – передан null
                     */
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Запускаем транзакцию с кодом 5
                    if (!remote.transact(5, data, reply, 0)) {
                        int code = BrokerStub.defaultCode;
                    }
                    // Rethrows an exception raised on the remote side. It must run before reading
                    // the result.
                    reply.readException();
                    // The reply mirrors the request layout, an int flag then the Bundle. A flag of
                    // 0 yields null.
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Runs even when transact or readException throws, returning both parcels to
                    // the pool. Neither may be used afterwards.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static final int defaultCode = 0;
    }

    /**
     * request may be null, which is sent as flag 0. The result is null when the remote side sends
     * flag 0.
     */
    Bundle sendRequest(Bundle request) throws RemoteException;
}

// Stand-in for the Getui push SDK (not served by the registry): push is a server's service, so the client id is made
// here and messages are handed in by a test's or the start command's own call (deliverTransmitMessage).
package com.igexin.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * initialize() looks in the manifest for the app's GTIntentService (or registerPushIntentService names
 * it), creates it on the main thread, and gives it a client id, as the SDK does once it has registered
 * with the push server.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends GTIntentService> serviceClass;
    private GTIntentService service;
    private boolean starting;
    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (this.context != app) {
            // A new application (a new process, or a new Robolectric test) starts from nothing.
            this.context = app;
            service = null;
            starting = false;
        }
        if (serviceClass == null) {
            serviceClass = findServiceInManifest(this.context);
        }
        startService();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> userServiceClass) {
        if (service == null && !starting) {
            this.serviceClass = userServiceClass;
        }
        if (this.context != null) {
            startService();
        }
    }

    /**
     * For tests and the start command: delivers a pass-through message with this payload to the app's
     * service on the calling thread. Returns false when no service has been started yet.
     */
    public boolean deliverTransmitMessage(byte[] payload) {
        GTIntentService target;
        synchronized (this) {
            target = service;
        }
        if (target == null) {
            return false;
        }
        target.onReceiveMessageData(context, new GTTransmitMessage(payload));
        return true;
    }

    private void startService() {
        final Class<? extends GTIntentService> cls = serviceClass;
        if (cls == null || service != null || starting) {
            return;
        }
        starting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            GTIntentService created;
            try {
                created = cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + cls.getName(), e);
            }
            created.attach(context);
            created.onCreate();
            synchronized (PushManager.this) {
                service = created;
                starting = false;
            }
            created.onReceiveServicePid(context, Process.myPid());
            created.onReceiveClientId(context, clientId);
            created.onReceiveOnlineState(context, true);
        });
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends GTIntentService> findServiceInManifest(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo serviceInfo : info.services) {
                Class<?> cls = Class.forName(serviceInfo.name, false, context.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(cls)) {
                    return (Class<? extends GTIntentService>) cls;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            return null;
        }
        return null;
    }
}

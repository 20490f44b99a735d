package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.RemoteViewsService;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import android.app.QueuedWork;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.Properties;
import java.util.stream.Stream;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.manifest.AndroidManifest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): plays a phone's part under Robolectric. The Application named in the manifest
 * starts, then the launcher activity or the intent given in -Dapp.intent, then the steps of -Dapp.steps, one a line:
 * {@code tap id:NAME | tap text:TEXT | longpress id:NAME | hold id:NAME MS | pull id:NAME | scroll id:NAME | menu TITLE |
 * type id:NAME TEXT | back | wait MS | jobs | notification TEXT | fcm KEY=VALUE... | fcmtoken TOKEN | widget NAME}.
 * {@code jobs}: the system runs the pending jobs now, as when their time comes; {@code notification}: a tap on the view
 * of a notification's own layout whose text is TEXT, else on the posted notification whose title or text holds TEXT;
 * {@code fcm}/{@code fcmtoken}: Firebase hands the MESSAGING_EVENT service a data message or a new token. A tap on a
 * text taps what reacts to it (a button or row rather than a title of the same text), in a list its row; {@code menu} opens the top screen's
 * overflow menu and picks the item TITLE; {@code pull} drags a finger down the view (pull to refresh), {@code scroll} up it;
 * {@code hold} keeps a finger on the view for MS ms. The top window (a dialog, a popup menu) takes the steps.
 * After each step it prints the visible texts and saves a PNG to -Dapp.out (default target/screens).
 * Activities that the app starts are started in turn, as the system would, and a finished one's result goes back to
 * the activity that asked for it; the manifest's content providers are created at process start (AppRunner); a
 * WebView's page is fetched over HTTP, its redirects offered to the page's WebViewClient first, as the browser
 * engine would. {@code wait MS} lets MS milliseconds of real time pass (the app's own threads run meanwhile).
 * Services the app starts are started too; an intent another app takes is printed. -Dapp.openpgp=PACKAGE plays a
 * device with an OpenPGP provider app of that package installed, -Dapp.mailapp=PACKAGE one with a mail app.
 * {@code widget}: the home screen places a widget of the app's provider NAME (see addWidget). Words inside a larger text
 * tap the link span over them; Compose texts are read from the semantics tree, printed and tapped.
 * -Dapp.storage=DIR plays a phone keeping the app's storage between launches: DIR is put back before the app starts and
 * written after the run.
 * No app class is called by name here.
 * Not a test: Surefire's default includes don't match it; run it with -Dtest=StartApp.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {
    /** The overflow button's description: the "more options" of a toolbar or action bar. */
    private static final String OVERFLOW = "More options";
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();
    private final Map<WebView, String> pages = new WeakHashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private File out;
    private int shot;

    @Test
    public void run() throws Exception {
        String storage = System.getProperty("app.storage", "");
        if (!storage.isEmpty()) restoreStorage(new File(storage).toPath());
        Application app = RuntimeEnvironment.getApplication();
        try {
            runApp(app);
        } finally {
            if (!storage.isEmpty()) saveStorage(app, new File(storage).toPath());
        }
    }

    /**
     * -Dapp.storage=DIR, a phone keeping the app's storage between launches: before the app starts (the application
     * is created lazily, on first use), DIR's files are put in its data directory, which Robolectric names
     * PACKAGE-dataDir in the run's temp directory.
     */
    private static void restoreStorage(Path storage) throws Exception {
        Properties config = new Properties();
        try (InputStream in = StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        String pkg = new AndroidManifest(Paths.get(config.getProperty("android_merged_manifest")), null, null).getPackageName();
        Path data = RuntimeEnvironment.getTempDirectory().createIfNotExists(pkg + "-dataDir");
        if (Files.isDirectory(storage)) copyTree(storage, data);
        System.out.println("== storage from " + storage);
    }

    /** After the run the app's data directory (databases, shared_prefs, files...) is written to DIR, pending preference writes first. */
    private static void saveStorage(Application app, Path storage) throws IOException {
        QueuedWork.waitToFinish();
        if (Files.isDirectory(storage)) {
            try (Stream<Path> old = Files.walk(storage)) {
                for (Path p : (Iterable<Path>) old.sorted(Comparator.reverseOrder())::iterator) if (!p.equals(storage)) Files.delete(p);
            }
        }
        copyTree(app.getDataDir().toPath(), storage);
        System.out.println("== storage to " + storage);
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private void runApp(Application app) throws Exception {
        out = new File(System.getProperty("app.out", "target/screens"));
        out.mkdirs();
        System.out.println("== application: " + app.getClass().getName());
        openPgpProvider(app);
        mailApp(app);
        start(intentFromArgs(app));
        settle();
        report("start");
        String steps = System.getProperty("app.steps", "");
        if (!steps.isEmpty()) {
            for (String line : Files.readAllLines(new File(steps).toPath())) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                step(line);
                settle();
                report(line);
            }
        }
        printJobs(app);
    }

    /** The device's pending JobScheduler jobs, by id and service, as the system lists them. */
    private static void printJobs(Application app) {
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            System.out.println("== job " + job.getId() + " " + job.getService().getClassName());
        }
    }

    /** The system runs each pending job now, as when its time has come: it binds the job's service and starts the job. */
    @SuppressWarnings("unchecked")
    private static void runJobs() {
        Application app = RuntimeEnvironment.getApplication();
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            try {
                JobService service = Robolectric.buildService(
                    (Class<? extends JobService>) Class.forName(job.getService().getClassName())).create().get();
                service.onBind(new Intent());
                System.out.println("== run job " + job.getId() + " " + job.getService().getClassName());
                service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(),
                    null, 0, false, false, false, null, null, null));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The device's notifications, as the shade lists them: title and text. */
    private static List<StatusBarNotification> notifications() {
        return List.of(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications());
    }

    /** Title, text, and the texts of its own view where it draws one (the shade inflates that view). */
    private static String describe(Notification n) {
        StringBuilder s = new StringBuilder(n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
            + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        if (n.contentView != null) {
            Application app = RuntimeEnvironment.getApplication();
            List<View> views = new ArrayList<>();
            collect(n.contentView.apply(app, new FrameLayout(app)), views);
            if (!texts(views).isEmpty()) s.append(" / ").append(texts(views));
        }
        return s.toString();
    }

    /** A tap on the notification whose title or text holds [text]: its intent is sent, and it goes if it cancels itself. */
    private static void openNotification(String text) {
        if (tapNotificationView(text)) return;
        for (StatusBarNotification posted : notifications()) {
            Notification n = posted.getNotification();
            if (!describe(n).toLowerCase().contains(text.toLowerCase()) || n.contentIntent == null) continue;
            try {
                n.contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
            if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancel(posted.getTag(), posted.getId());
            }
            return;
        }
        throw new IllegalStateException("no notification " + text);
    }

    /** -Dapp.openpgp=PACKAGE: the device has an OpenPGP provider app installed, its service answering the OpenPGP API's intent. */
    private static void openPgpProvider(Application app) throws Exception {
        String provider = System.getProperty("app.openpgp", "");
        if (provider.isEmpty()) return;
        ComponentName service = new ComponentName(provider, provider + ".OpenPgpService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("org.openintents.openpgp.IOpenPgpService2"));
        System.out.println("== OpenPGP provider: " + service.flattenToShortString());
    }

    /**
     * A tap on a view of a notification's own layout whose text is [text]: the shade inflates the layout and the
     * view's click PendingIntent (set on it or on a parent) is sent.
     */
    private static boolean tapNotificationView(String text) {
        Application app = RuntimeEnvironment.getApplication();
        for (StatusBarNotification posted : notifications()) {
            RemoteViews own = posted.getNotification().contentView;
            if (own == null) continue;
            PendingIntent[] clicked = new PendingIntent[1];
            RemoteViews.InteractionHandler shade = (view, pending, response) -> { clicked[0] = pending; return true; };
            List<View> views = new ArrayList<>();
            collect(own.apply(app, new FrameLayout(app), shade), views);
            for (View v : views) {
                if (!(v instanceof TextView) || !((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) continue;
                for (View p = v; p != null && clicked[0] == null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.hasOnClickListeners()) p.performClick();
                }
                if (clicked[0] == null) continue;
                try {
                    clicked[0].send();
                } catch (PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the services the app asked for, as the system does: one declared in the manifest is created once, each
     * start goes to its onStartCommand, and one that stopped itself is destroyed. True when one was started.
     */
    @SuppressWarnings("unchecked")
    private boolean startServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        services.values().removeIf(c -> {
            if (!shadowOf(c.get()).isStoppedBySelf()) return false;
            c.destroy();
            return true;
        });
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) return false;
        ComponentName name = intent.getComponent();
        ResolveInfo found = name == null ? app.getPackageManager().resolveService(intent, 0) : null;
        if (found != null) name = new ComponentName(found.serviceInfo.packageName, found.serviceInfo.name);
        try {
            if (name != null) app.getPackageManager().getServiceInfo(name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            name = null;
        }
        if (name == null) {
            System.out.println("== no service takes " + intent);
            return true;
        }
        ServiceController<? extends Service> c = services.get(name.getClassName());
        if (c == null) {
            c = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName()), intent).create();
            services.put(name.getClassName(), c);
        }
        System.out.println("== service: " + name.getClassName() + (intent.getAction() == null ? "" : " " + intent.getAction()));
        c.withIntent(intent).startCommand(0, ++startId);
        return true;
    }

    /**
     * Firebase's part for `fcm key=value ...`: a data message with those keys, handed to the manifest's
     * MESSAGING_EVENT service by the messaging library's own ServiceStarter, as its receiver hands one on.
     */
    private static void fcm(String pairs) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("google.message_id", "0:" + System.currentTimeMillis()).putExtra("from", "start-app");
        for (String pair : pairs.split("\\s+")) {
            String[] kv = pair.split("=", 2);
            message.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        toMessagingService(message);
    }

    /** Firebase's part for `fcmtoken TOKEN`: a new token, handed on as the messaging library does when its token changes. */
    private static void fcmToken(String token) {
        toMessagingService(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
    }

    private static void toMessagingService(Intent event) {
        Application app = RuntimeEnvironment.getApplication();
        Intent action = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo service = app.getPackageManager().resolveService(action, 0);
        if (service == null) throw new IllegalStateException("the manifest names no service for " + action.getAction());
        try {
            Class<?> starter = Class.forName("com.google.firebase.messaging.ServiceStarter");
            Method instance = starter.getDeclaredMethod("getInstance");
            instance.setAccessible(true);
            Object result = starter.getMethod("startMessagingService", Context.class, Intent.class)
                .invoke(instance.invoke(null), app, event);
            System.out.println("== fcm to " + service.serviceInfo.name + ": " + event.getExtras() + " (" + result + ")");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** -Dapp.mailapp=PACKAGE: the device has a mail app of that package installed, its activity taking mailto: intents. */
    private static void mailApp(Application app) {
        String pkg = System.getProperty("app.mailapp", "");
        if (pkg.isEmpty()) return;
        ComponentName compose = new ComponentName(pkg, pkg + ".ComposeActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(compose);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(compose, filter);
        System.out.println("== mail app: " + compose.flattenToShortString());
    }

    /** An intent that another app's activity takes (or none does): reported as sent there, not started here. */
    private static boolean toOtherApp(Intent next) {
        Application app = RuntimeEnvironment.getApplication();
        if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) return false;
        ResolveInfo found = app.getPackageManager().resolveActivity(next, 0);
        String extras = next.getExtras() == null ? "" : " " + next.getExtras();
        if (found == null) System.out.println("== no app takes " + next + extras);
        else System.out.println("== sent to " + found.activityInfo.packageName + "/" + found.activityInfo.name + ": " + next + extras);
        if (found == null || !found.activityInfo.packageName.equals(app.getPackageName())) return true;
        next.setComponent(new ComponentName(found.activityInfo.packageName, found.activityInfo.name));
        return false;
    }

    private Intent intentFromArgs(Application app) {
        String spec = System.getProperty("app.intent", "");
        Intent intent;
        if (spec.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
            return intent;
        }
        intent = new Intent();
        for (String part : spec.split(";")) {
            String[] kv = part.split("=", 2);
            switch (kv[0].trim()) {
                case "component": intent.setComponent(ComponentName.createRelative(app.getPackageName(), kv[1].trim())); break;
                case "action": intent.setAction(kv[1].trim()); break;
                default:
                    String[] ev = kv[1].split(":", 2); // extra key=type:value, type string|int|long|boolean
                    String key = kv[0].trim().substring("extra.".length());
                    switch (ev[0]) {
                        case "int": intent.putExtra(key, Integer.parseInt(ev[1])); break;
                        case "long": intent.putExtra(key, Long.parseLong(ev[1])); break;
                        case "boolean": intent.putExtra(key, Boolean.parseBoolean(ev[1])); break;
                        default: intent.putExtra(key, ev.length > 1 ? ev[1] : ev[0]);
                    }
            }
        }
        if (intent.getComponent() == null) {
            intent.setPackage(app.getPackageName());
            var found = app.getPackageManager().resolveActivity(intent, 0);
            if (found == null) throw new IllegalStateException("no activity takes " + intent);
            intent.setComponent(new ComponentName(found.activityInfo.packageName, found.activityInfo.name));
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.peek().pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.push(c);
        intents.push(intent);
        c.setup();
        System.out.println("== activity: " + cls.getName());
    }

    /** Runs the main looper, starts what the app started and drops what it finished. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!stack.isEmpty() && load(stack.peek().get().getWindow().getDecorView())) continue;
            if (startServices()) continue;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !stack.isEmpty()) next = shadowOf(stack.peek().get()).getNextStartedActivity();
            if (next != null && toOtherApp(next)) continue;
            if (next != null && next.getComponent() != null) { start(next); continue; }
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                Intent asked = intents.pop();
                if (stack.isEmpty()) { System.out.println("== the app closed"); return; }
                try {
                    shadowOf(stack.peek().get()).receiveResult(asked, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                stack.peek().restart().resume();
                continue;
            }
            return;
        }
    }

    private void step(String line) {
        System.out.println("== step: " + line);
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap": tapTarget(line.substring(4).trim()); break; // a text target may hold spaces
            case "longpress": find(line.substring(10).trim()).performLongClick(); break;
            case "hold": touch(find(w[1]), 0, Long.parseLong(w[2])); break;
            case "pull": touch(find(w[1]), 1, 300); break;
            case "scroll": touch(find(w[1]), 2, 300); break;
            case "menu":
                tap(find("desc:" + OVERFLOW));
                try { settle(); } catch (Exception e) { throw new IllegalStateException(e); }
                tap(find("text:" + line.substring(5).trim()));
                break;
            case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
            case "back": stack.peek().get().onBackPressed(); break;
            case "jobs": runJobs(); break;
            case "notification": openNotification(line.substring(13).trim()); break;
            case "fcm": fcm(line.substring(3).trim()); break;
            case "fcmtoken": fcmToken(w[1]); break;
            case "widget": addWidget(line.substring(7).trim()); break;
            case "wait":
                for (long end = System.currentTimeMillis() + Long.parseLong(w[1]); System.currentTimeMillis() < end; ) {
                    pass(50);
                    try { settle(); Thread.sleep(50); } catch (Exception e) { throw new IllegalStateException(e); }
                }
                break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** Fetches the page a WebView was last told to load; a redirect goes to its WebViewClient first. */
    private boolean load(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (load(((ViewGroup) v).getChildAt(i))) return true;
            if (!(v instanceof WebView)) return false;
        }
        if (!(v instanceof WebView)) return false;
        WebView web = (WebView) v;
        String url = shadowOf(web).getLastLoadedUrl();
        if (url == null || url.equals(pages.get(web))) return false;
        pages.put(web, url);
        WebViewClient client = shadowOf(web).getWebViewClient();
        try {
            for (int hops = 0; hops < 10 && url.startsWith("http"); hops++) {
                System.out.println("== web: " + url);
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setInstanceFollowRedirects(false);
                int status = c.getResponseCode();
                if (status / 100 != 3) { if (client != null) client.onPageFinished(web, url); return true; }
                url = new URL(new URL(url), c.getHeaderField("Location")).toString();
                if (client != null && client.shouldOverrideUrlLoading(web, request(url))) return true;
            }
        } catch (IOException e) {
            System.out.println("== web: not loaded: " + e);
        }
        return true;
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /** The current activity's window and the shown windows put over it since (dialogs, popup menus), bottom first. */
    private List<View> windows() {
        View activity = stack.peek().get().getWindow().getDecorView();
        List<View> over = new ArrayList<>(List.of(activity));
        List<View> below = new ArrayList<>(); // the windows of the activities under it (re-added when a theme change recreates them)
        for (ActivityController<? extends Activity> c : stack) below.add(c.get().getWindow().getDecorView());
        boolean above = false;
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (w == activity) above = true;
            else if (above && w.isShown() && !below.contains(w)) over.add(w);
        }
        return over;
    }

    /** The top window: it takes the steps. */
    private View root() {
        List<View> all = windows();
        return all.get(all.size() - 1);
    }

    private View find(String target) {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        View label = null; // a text that nothing reacts to (a title): tapped only when no other text matches
        for (View v : all) {
            if (!v.isShown()) continue;
            if (target.startsWith("id:") && v.getId() != View.NO_ID
                    && target.substring(3).equals(safeName(v))) return v;
            if (target.startsWith("text:") && v instanceof TextView
                    && ((TextView) v).getText().toString().trim().equalsIgnoreCase(target.substring(5))) {
                View t = clickable(v);
                if (reacts(t) || t.getParent() instanceof AdapterView) return t;
                if (label == null) label = t;
            }
            if (target.startsWith("desc:") && v.getContentDescription() != null
                    && v.getContentDescription().toString().equals(target.substring(5))) return v;
        }
        if (label != null) return label;
        throw new IllegalStateException("no visible view " + target);
    }

    private static View clickable(View v) {
        View p = v;
        while (p != null && !reacts(p) && p.getParent() instanceof View) {
            if (p.getParent() instanceof AdapterView) return p; // a list's row: the list takes the touch on it
            p = (View) p.getParent();
        }
        if (p != null && reacts(p)) return p;
        for (p = v; p != null && !p.isClickable() && p.getParent() instanceof View; p = (View) p.getParent()) { }
        return p != null && p.isClickable() ? p : v;
    }

    /** A view that really reacts to a tap: clickable with a click listener, or a check box; setOnClickListener(null) alone is no reaction. */
    private static boolean reacts(View v) {
        return v.isClickable() && (v.hasOnClickListeners() || v instanceof Checkable);
    }

    private static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return ""; }
    }

    private static void collect(View v, List<View> all) {
        all.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), all);
        }
    }

    /**
     * A frame of the display: the screen is drawn, so what moves on draw (a drawer's slide, a scroller) goes on as
     * time passes, and what that posts runs.
     */
    private void frame() {
        if (stack.isEmpty()) return;
        for (View w : windows()) {
            if (w.getWidth() > 0 && w.getHeight() > 0) draw(w, Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the window as the display's frame does: at the frame's time, which view animations read. */
    private static void draw(View window, Bitmap b) {
        try {
            Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attach = info.get(window);
            Field time = attach.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(attach, SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        window.draw(new Canvas(b));
    }

    /**
     * Lets [ms] of the device's time pass, a frame each 50 ms. Each frame is drawn before the looper moves on, so the
     * draw runs view animations and calls the view's end callback, as on a device (Robolectric's own animation
     * runner steps an animation only until a draw has started it, and it ends one without that callback).
     */
    private void pass(long ms) {
        for (long t = 0; t < ms; t += 50) {
            frame();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms - t)));
        }
        frame();
    }

    private void report(String what) throws Exception {
        if (stack.isEmpty()) return;
        Activity a = stack.peek().get();
        System.out.println("== screen after '" + what + "': " + a.getClass().getName());
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                System.out.println("   [" + safeName(v) + "] " + ((TextView) v).getText());
            }
        }
        reportCompose();
        for (StatusBarNotification posted : notifications()) System.out.println("   notification: " + describe(posted.getNotification()));
        reportWidgets();
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        View root = root();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        draw(root, b);
        File f = new File(out, String.format("%02d.png", shot++));
        try (FileOutputStream os = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, os); }
        System.out.println("   screenshot: " + f.getPath());
    }

    /** A finger's tap on the view's centre: touch down, then up 80 ms later, as the screen delivers it. */
    private void tap(View view) {
        long time = SystemClock.uptimeMillis();
        // The screen delivers the touch to the window at the view's centre: a text inside a clickable row clicks the row.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (!root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))) {
            root = view;
            x = view.getWidth() / 2f;
            y = view.getHeight() / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, x, y, 0));
        pass(100);
    }

    /**
     * A finger on the view: held still on its centre for [ms] (kind 0), or put near its top and drawn down half its
     * height over [ms] (kind 1, a pull), or put near its bottom and drawn up as far (kind 2, a scroll), then lifted.
     */
    private void touch(View view, int kind, long ms) {
        long time = SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * (kind == 0 ? 4 : kind == 1 ? 1 : 7) / 8f;
        float dy = (kind == 1 ? 1 : -1) * view.getHeight() / 20f;
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pass(ms / 10);
            if (kind != 0) root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                x, y + i * dy, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
            x, kind == 0 ? y : y + 10 * dy, 0));
        pass(400);
    }

    // ---- Taps inside a text (link spans) and on Compose screens; home-screen widgets ----

    /** A tap on the target; words that no view holds whole are looked for as a link inside a text, then on a Compose screen. */
    private void tapTarget(String target) {
        View v;
        try {
            v = find(target);
        } catch (IllegalStateException none) {
            if (target.startsWith("text:") && (tapLink(target.substring(5)) || tapCompose(target.substring(5)))) return;
            throw none;
        }
        tap(v);
    }

    /** A finger's tap at (x, y) of the window [root]: touch down, then up 80 ms later. */
    private void tapAt(View root, float x, float y) {
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, x, y, 0));
        pass(100);
    }

    /** The link span (ClickableSpan) of a shown text that covers [words], tapped where its middle is laid out. */
    private boolean tapLink(String words) {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) {
            if (!(v instanceof TextView) || !v.isShown() || !(((TextView) v).getText() instanceof Spanned)) continue;
            TextView t = (TextView) v;
            Spanned text = (Spanned) t.getText();
            int at = text.toString().toLowerCase().indexOf(words.toLowerCase());
            Layout layout = t.getLayout();
            if (at < 0 || layout == null) continue;
            int mid = at + words.length() / 2;
            if (text.getSpans(mid, mid, ClickableSpan.class).length == 0) continue;
            int line = layout.getLineForOffset(mid);
            int[] in = new int[2];
            t.getLocationInWindow(in);
            tapAt(t.getRootView(), in[0] + t.getTotalPaddingLeft() - t.getScrollX() + layout.getPrimaryHorizontal(mid),
                in[1] + t.getTotalPaddingTop() - t.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
            return true;
        }
        return false;
    }

    /** The semantics nodes (merged, as accessibility sees them) of each shown Compose view of the top window. */
    private List<SemanticsNode> composeNodes() {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        List<SemanticsNode> nodes = new ArrayList<>();
        for (View v : all) if (v instanceof RootForTest && v.isShown()) addNodes(((RootForTest) v).getSemanticsOwner().getRootSemanticsNode(), nodes);
        return nodes;
    }

    private static void addNodes(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) addNodes(child, nodes);
    }

    /** The texts of a Compose node. */
    private static List<String> composeTexts(SemanticsNode node) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        List<String> texts = new ArrayList<>();
        if (text != null) for (AnnotatedString t : text) texts.add(t.getText());
        return texts;
    }

    private void reportCompose() {
        for (SemanticsNode node : composeNodes()) {
            if (!composeTexts(node).isEmpty()) System.out.println("   <compose> " + String.join(" / ", composeTexts(node)));
        }
    }

    /** A tap on the Compose node that shows [words], one that reacts to a click before a plain text; at its bounds' centre. */
    private boolean tapCompose(String words) {
        SemanticsNode label = null;
        for (SemanticsNode node : composeNodes()) {
            if (composeTexts(node).stream().noneMatch(t -> t.trim().equalsIgnoreCase(words))) continue;
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) { label = node; break; }
            if (label == null) label = node;
        }
        if (label == null) return false;
        Rect r = label.getBoundsInWindow();
        tapAt(((View) label.getRoot()).getRootView(), (r.getLeft() + r.getRight()) / 2, (r.getTop() + r.getBottom()) / 2);
        return true;
    }

    /** The home screen's widget host id and the widgets it placed, with the row factories of their lists. */
    private static final int WIDGET_HOST = 1024;
    private final List<Integer> widgets = new ArrayList<>();
    private boolean providersApart;
    private final Set<Integer> updated = new HashSet<>(); // widgets whose list data the host reads again
    private final Map<Integer, RemoteViewsService.RemoteViewsFactory> rowFactories = new HashMap<>();

    /**
     * `widget NAME`: the home screen places a widget of the app's provider NAME (an APPWIDGET_UPDATE receiver of the
     * manifest, by class, simple name or label): it allocates an id and binds it (the provider's first widget enables
     * it), then starts the provider's configuration activity with the id when it has one, else sends its first update.
     */
    private void addWidget(String name) {
        Application app = RuntimeEnvironment.getApplication();
        keepProvidersApart(app);
        PackageManager pm = app.getPackageManager();
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        for (ResolveInfo found : pm.queryBroadcastReceivers(update, PackageManager.GET_META_DATA)) {
            ActivityInfo receiver = found.activityInfo;
            if (!receiver.name.equals(name) && !receiver.name.endsWith("." + name)
                && !name.equalsIgnoreCase(String.valueOf(receiver.loadLabel(pm)))) continue;
            try {
                AppWidgetProviderInfo info = widgetInfo(app, receiver);
                AppWidgetManager manager = AppWidgetManager.getInstance(app);
                shadowOf(manager).addInstalledProvider(info);
                shadowOf(manager).setAllowedToBindAppWidgets(true);
                AppWidgetHost host = new AppWidgetHost(app, WIDGET_HOST);
                shadowOf(host).setAppWidgetIdToAllocate(widgets.size() + 1);
                int id = host.allocateAppWidgetId();
                manager.bindAppWidgetIdIfAllowed(id, info.provider);
                widgets.add(id);
                System.out.println("== widget " + id + ": " + info.provider.flattenToShortString());
                if (manager.getAppWidgetIds(info.provider).length == 1) {
                    app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(info.provider));
                }
                if (info.configure != null) {
                    start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
                } else {
                    app.sendBroadcast(new Intent(update).setComponent(info.provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        throw new IllegalStateException("no widget provider " + name);
    }

    /**
     * A broadcast sent to one widget provider reaches that provider alone, as on a device: Robolectric also hands an
     * explicit broadcast to every receiver whose filter takes its action (an update for the list widget would redraw it
     * as an unread widget).
     */
    private void keepProvidersApart(Application app) {
        if (providersApart) return;
        providersApart = true;
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver provider = registered.getBroadcastReceiver();
            if (!(provider instanceof AppWidgetProvider)) continue;
            app.unregisterReceiver(provider);
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ComponentName to = intent.getComponent();
                    if (to != null && !to.getClassName().equals(provider.getClass().getName())) return;
                    provider.onReceive(context, intent);
                    // An update tells the host that the widget's list data changed (the provider notifies it).
                    int[] ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                    if (ids != null) for (int id : ids) updated.add(id);
                }
            }, widgetFilter(registered.getIntentFilter()), Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /** The provider's filter, with the broadcast the system sends it when its first widget is placed. */
    private static IntentFilter widgetFilter(IntentFilter manifest) {
        IntentFilter filter = new IntentFilter(manifest);
        filter.addAction(AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        return filter;
    }

    /** The provider's appwidget-provider XML, named by its meta-data, as the system reads it. */
    private static AppWidgetProviderInfo widgetInfo(Application app, ActivityInfo receiver) throws Exception {
        String android = "http://schemas.android.com/apk/res/android";
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(receiver.packageName, receiver.name);
        info.providerInfo = receiver;
        try (XmlResourceParser xml = app.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))) {
            while (xml.next() != XmlResourceParser.START_TAG) continue;
            String configure = xml.getAttributeValue(android, "configure");
            if (configure != null) info.configure = ComponentName.createRelative(receiver.packageName, configure);
            info.initialLayout = xml.getAttributeResourceValue(android, "initialLayout", 0);
        }
        return info;
    }

    /** Each placed widget as the home screen shows it: the texts of its views, and the rows of its list. */
    private void reportWidgets() {
        for (int id : widgets) {
            View widget = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(id);
            if (widget == null) { System.out.println("   widget " + id + ": not drawn yet"); continue; }
            List<View> all = new ArrayList<>();
            collect(widget, all);
            List<String> rows = new ArrayList<>();
            View empty = null;
            for (View v : all) {
                if (!(v instanceof AdapterView)) continue;
                rows.addAll(widgetRows(id, (AdapterView<?>) v));
                if (!rows.isEmpty()) empty = ((AdapterView<?>) v).getEmptyView();
            }
            all.remove(empty);
            System.out.println("   widget " + id + ": " + texts(all));
            for (String row : rows) System.out.println("   widget " + id + " row: " + row);
        }
    }

    private static String texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (View v : views) {
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        }
        return String.join(" / ", texts);
    }

    /**
     * The rows a widget's list shows: the host binds the RemoteViewsService named by the list's adapter intent and
     * asks its factory for each row's views; for the data when it first binds and after each update of the widget.
     */
    @SuppressWarnings("unchecked")
    private List<String> widgetRows(int id, AdapterView<?> list) {
        Application app = RuntimeEnvironment.getApplication();
        RemoteViewsService.RemoteViewsFactory factory = rowFactories.get(id);
        if (factory == null) {
            if (list.getAdapter() == null) return List.of();
            try {
                Intent intent = (Intent) list.getAdapter().getClass().getMethod("getRemoteViewsServiceIntent").invoke(list.getAdapter());
                RemoteViewsService service = (RemoteViewsService) Robolectric.buildService(
                    (Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create().bind().get();
                factory = service.onGetViewFactory(intent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            factory.onCreate();
            rowFactories.put(id, factory);
            updated.add(id);
        }
        if (updated.remove(id)) factory.onDataSetChanged();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            List<View> row = new ArrayList<>();
            collect(factory.getViewAt(i).apply(app, new FrameLayout(app)), row);
            rows.add(texts(row));
        }
        return rows;
    }
}

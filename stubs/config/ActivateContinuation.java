// Stand-in for Firebase Remote Config's activate() continuation (renamed package "config"): makes the fetched config the active one.
package config;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;
import java.util.Map;

public class ActivateContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final AppContext app;
    private final Task<Map<String, String>> activated;
    private final Task<Map<String, String>> fetched;

    public ActivateContinuation(AppContext app, Task<Map<String, String>> activated, Task<Map<String, String>> fetched) {
        this.app = app;
        this.activated = activated;
        this.fetched = fetched;
    }

    /** True when a fetched config, different from the active one, became active. */
    @Override
    public Task<Boolean> then(Task<List<Task<?>>> all) {
        if (!fetched.isSuccessful() || fetched.getResult() == null) return Tasks.forResult(false);
        if (activated.isSuccessful() && fetched.getResult().equals(activated.getResult())) return Tasks.forResult(false);
        app.activatedCache.put(fetched.getResult());
        return Tasks.forResult(true);
    }
}

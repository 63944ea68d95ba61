/*
 * Executor whose kind picks where a command runs. Kinds 0 to 2 and 5 hand it to other classes'
 * static entry points, and kind 3 runs it on the caller's thread before execute() returns. Kind 4
 * posts it to the UI thread through AppLovinSdkUtils.
 */
package app.dispatch2;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.applovin.sdk.AppLovinSdkUtils;
import com.yandex.div.core.dagger.DivKitHistogramsModule;

import java.util.concurrent.Executor;

import yads.as1;

public final class ExecutorDispatcher implements Executor {
    public final int kind;

    public ExecutorDispatcher(int kind) {
        this.kind = kind;
    }

    private final void discard(Runnable command) {
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                as1.a(command);
                return;
            case 1:
                ArchTaskExecutor.a(command);
                return;
            case 2:
                ArchTaskExecutor.b(command);
                return;
            case 3:
                command.run();
                return;
            case 4:
                AppLovinSdkUtils.runOnUiThread(command);
                return;
            case 5:
                DivKitHistogramsModule.a(command);
                return;
            // Any kind above 5 returns without running the command.
            default:
                return;
        }
    }
}

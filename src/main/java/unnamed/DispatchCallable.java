/*
 * Runs one of many unrelated actions on payload, chosen by switchIndex, whenever invoke is called
 * with no arguments. Each case casts payload to the type it needs, so an index paired with the
 * wrong payload fails with ClassCastException. Cases include showing a popup menu, sending a
 * pending intent, invalidating or toggling UI nodes, packing numbers, enqueuing a work chain after
 * a cycle check, rescheduling jobs, and delegating to single helper calls. Any throwable escapes
 * unchanged through rethrow, including checked ones such as the pending intent's send failure.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.room.util.DBUtil;
import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;

import com.braze.enums.DeviceKey;
import com.braze.ui.actions.UriAction;
import com.okta.authfoundation.credential.storage.TokenDatabase_Impl;
import com.solnoria.geospatial.types.way.Way;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.textcell.TextCellView;

public final class DispatchCallable implements Function0 {
   public final int switchIndex;
   public final Object payload;

   public DispatchCallable(Object payload, int switchIndex) {
      this.switchIndex = switchIndex;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      try {
         int switchIndex = this.switchIndex;
         Unit unit = null;
         // hasCycle starts at 1, and only case 10 ever clears it.
         int hasCycle = 1;
         Object payload = this.payload;
         switch (switchIndex) {
         case 0: {
            TextCellView view = (TextCellView) payload;
            // When the action list is null, the menu is shown with no items.
            List actions = view.a.g.d;
            PopupMenu menu = new PopupMenu(view.getContext(), view);
            if (actions != null) {
               for (CellMenuAction action : (List<CellMenuAction>) actions) {
                  Menu items = menu.getMenu();
                  action.getClass();
                  // Every item gets group 0, the same item id and order 0, so items keep list
                  // order and the id alone does not tell them apart.
                  items.add(0, 2131363027, 0, action.title);
               }
            }
            menu.setOnMenuItemClickListener(new TextCellMenuClickListener(view));
            menu.show();
            return Unit.INSTANCE;
         }
         case 1: {
            PendingIntent pendingIntent = ((RemoteAction) payload).getActionIntent();
            // From API 34 the intent is sent through ApiCompat; older versions call send directly.
            if (Build.VERSION.SDK_INT >= 34) {
               ApiCompat.sendPendingIntent(pendingIntent);
            } else {
               pendingIntent.send();
            }
            return Unit.INSTANCE;
         }
         case 2: {
            AttachableNode node = (ElementNode) payload;
            // A detached node yields ResolvedValue.NONE without being resolved.
            return node.isAttached ? NodeResolver.resolve(node) : ResolvedValue.NONE;
         }
         case 3: {
            long packed = ((OffsetProvider) payload).packedOffset();
            return new PackedOffset(packed);
         }
         case 4: {
            InvalidatableNode node = (InvalidatableNode) payload;
            // The cached value is dropped before draw, layout and semantics are invalidated, in
            // that order.
            node.cachedValue = null;
            DrawInvalidator.invalidateDraw(node);
            LayoutInvalidator.invalidateLayout(node);
            SemanticsInvalidator.invalidateSemantics(node);
            return Boolean.TRUE;
         }
         case 5: {
            ToggleableNode node = (ToggleableNode) payload;
            // The node's value is not changed here; the callback receives its negation.
            node.onValueChange.invoke(!node.value);
            return Unit.INSTANCE;
         }
         case 6: {
            TokenDatabase_Impl database = (TokenDatabase_Impl) payload;
            int ignored = TokenDatabase_Impl.b;
            return new BiometricModeDao(database);
         }
         case 7:
            return UriAction.d((ResolveInfo) payload);
         case 8: {
            PackedTriple triple = (PackedTriple) payload;
            // Packs three longs as first shifted left 64, plus second shifted left 32, plus third.
            // For example, (1, 2, 3) gives 18446744073709551616 + 8589934592 + 3 =
            // 18446744082299486211.
            return BigInteger.valueOf(triple.first).shiftLeft(32).or(BigInteger.valueOf(triple.second)).shiftLeft(32)
                  .or(BigInteger.valueOf(triple.third));
         }
         case 9:
            return Way.computeGeoHashes((Way) payload);
         case 10: {
            WorkChain chain = (WorkChain) payload;
            String tag = WorkEnqueuer.TAG;
            WorkRuntime runtime = chain.workManager;
            WorkDatabase database = runtime.database;
            HashSet visited = new HashSet<>();
            // visited starts as exactly the chain's own ids, which are then checked against its
            // prerequisites.
            visited.addAll(chain.ids);
            HashSet prerequisites = WorkChain.prerequisitesOf(chain);
            Iterator iterator = visited.iterator();
            // Any own id among the prerequisites means the chain has a cycle.
            do {
               // Reaching the end with no match clears hasCycle. A match leaves the loop early
               // with hasCycle still 1.
               if (!iterator.hasNext()) {
                  visited.removeAll(chain.ids);
                  hasCycle = 0;
                  break;
               }
            } while (!prerequisites.contains((String) iterator.next()));
            if (hasCycle == 0) {
               WorkConfiguration configuration = runtime.configuration;
               // prepare and enqueue run inside one transaction. setTransactionSuccessful is
               // reached only if both return, so if either throws, endTransaction in finally ends
               // the transaction without marking it successful.
               database.beginTransaction();
               boolean needsScheduling;
               try {
                  WorkEnqueueChecks.prepare(database, configuration, chain);
                  needsScheduling = WorkEnqueuer.enqueue(chain);
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
               // Scheduling happens only after the transaction has ended, and only when enqueue
               // returned true.
               if (needsScheduling) {
                  WorkScheduling.schedule(configuration, database, runtime.schedulers);
               }
               unit = Unit.INSTANCE;
            } else {
               // On a cycle, unit stays null, so null is returned if illegalState returns.
               Failures.illegalState(chain, ")", "WorkContinuation has cycles (");
            }
            return unit;
         }
         case 11: {
            WorkRuntime runtime = (WorkRuntime) payload;
            WorkDatabase database = runtime.database;
            Context context = runtime.context;
            String tag = SystemJobSchedulerHelper.TAG;
            // On API 34 and up, every job in the namespaced scheduler is cancelled first.
            if (Build.VERSION.SDK_INT >= 34) {
               NamespacedJobSchedulers.get(context).cancelAll();
            }
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
            ArrayList jobs = SystemJobSchedulerHelper.getPendingJobs(context, jobScheduler);
            // A null or empty pending list skips cancellation; otherwise each job is cancelled by
            // its id.
            if (jobs != null && !jobs.isEmpty()) {
               for (JobInfo info : (ArrayList<JobInfo>) jobs) {
                  SystemJobSchedulerHelper.cancelJob(jobScheduler, info.getId());
               }
            }
            ((Number) DBUtil.performBlocking(database.j().a, false, true, new DatabaseLambda(25))).intValue();
            WorkScheduling.schedule(runtime.configuration, database, runtime.schedulers);
            return Unit.INSTANCE;
         }
         case 12:
            // From case 12 on, each case hands the payload to a single call and returns its result
            // unchanged.
            return ((Worker) payload).a();
         case 13:
            return com.braze.events.a.a((com.braze.events.e) payload);
         case 14:
            return com.braze.models.outgoing.event.a.b((com.braze.models.q) payload);
         case 15:
            return com.braze.triggers.managers.a.a((File[]) payload);
         case 16:
            return com.braze.requests.util.b.a((com.braze.requests.util.b) payload);
         case 17:
            return com.braze.requests.framework.b.a((com.braze.requests.framework.h) payload);
         case 18:
            return com.braze.storage.b3.a((com.braze.storage.b3) payload);
         case 19:
            return com.braze.managers.c.a((com.braze.managers.c) payload);
         case 20:
            return com.braze.requests.framework.queue.d.a((com.braze.requests.m) payload);
         case 21:
            return com.braze.support.d.c((Date) payload);
         case 22:
            return com.braze.requests.framework.e.a((com.braze.requests.framework.g) payload);
         case 23:
            return com.braze.requests.framework.f.b((com.braze.models.response.a) payload);
         case 24:
            return com.braze.triggers.actions.f.a((com.braze.triggers.actions.f) payload);
         case 25:
            return com.braze.triggers.managers.f.a((com.braze.triggers.actions.g) payload);
         case 26:
            return com.braze.triggers.managers.f.e((com.braze.triggers.actions.h) payload);
         case 27:
            return com.braze.dispatch.g.a((com.braze.storage.s2) payload);
         case 28:
            return com.braze.models.outgoing.g.a((DeviceKey) payload);
         // Any index other than 0 to 28, including negative ones, reaches this branch.
         default:
            return com.braze.managers.g0.b((com.braze.models.dust.g) payload);
         }
      } catch (Throwable thrown) {
         // The caught throwable is passed to rethrow, which throws it unchanged.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site, and the unchecked cast does nothing
      // at run time. The original throwable therefore propagates as-is, and no value is ever
      // returned.
      throw (T) thrown;
   }
}

/*
 * Starts a queued transition on its scene root at the next pre-draw pass, or abandons it if the
 * root detaches first. onPreDraw unregisters itself. Only if the root was still in
 * TransitionRegistry.pendingSceneRoots does it add the transition to the root's running list,
 * capture values, pair start and end values per view, cancel conflicting animators in the same
 * window and play the transition. Both callbacks read the two public fields, which must be set
 * before the listener is registered.
 */
package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewTransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * Dereferenced by both callbacks, as sceneRoot is, so a null field throws
     * NullPointerException.
     */
    public TransitionChild transition;
    public ViewGroup sceneRoot;

    @Override
    public final boolean onPreDraw() {
        TransitionChild transition = this.transition;
        ViewGroup sceneRoot = this.sceneRoot;
        // Removing both listeners first means the start runs at most once per registration,
        // whichever branch follows.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        // remove returns false once the root is no longer pending, for example after
        // onViewDetachedFromWindow cleared it, and nothing is started.
        if (TransitionRegistry.pendingSceneRoots.remove(sceneRoot)) {
            TransitionMap runningTransitions = TransitionRegistry.runningTransitions();
            ArrayList arrayList = (ArrayList) runningTransitions.get(sceneRoot);
            // Snapshot of transitions already running on this root, taken before the new one is
            // added so only earlier ones are resumed. The loop walks this copy, so changes to the
            // live list during resume do not affect it.
            ArrayList arrayList2 = null;
            if (arrayList == null) {
                arrayList = new ArrayList();
                runningTransitions.put(sceneRoot, arrayList);
            } else if (arrayList.size() > 0) {
                arrayList2 = new ArrayList(arrayList);
            }
            arrayList.add(transition);
            transition.addListener(new TransitionEndListener(this, runningTransitions));
            // Values are captured before the earlier transitions on the root are resumed.
            transition.captureValues(sceneRoot, false);
            if (arrayList2 != null) {
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    ((TransitionChild) it.next()).resume(sceneRoot);
                }
            }
            // startValues and endValues are parallel lists: entry k of each belongs to the same
            // view, with null on a side that has no values.
            transition.startValues = new ArrayList();
            transition.endValues = new ArrayList();
            TransformDelegate transformDelegate = transition.startState;
            TransformDelegate transformDelegate2 = transition.endState;
            // Copies of the captured view-to-values maps, so matching can remove entries without
            // altering startState or endState.
            BaseArrayMap transitionMap = new TransitionMap((TransitionMap) transformDelegate.viewValues);
            BaseArrayMap transitionMap2 = new TransitionMap((TransitionMap) transformDelegate2.viewValues);
            // Pair start and end values of the same view, one matching strategy at a time
            int i = 0;
            while (true) {
                int[] iArr = transition.matchOrder;
                if (i >= iArr.length) {
                    break;
                }
                // matchOrder codes: 1 is the same View instance, 2 the String key in nameViews, 3
                // the key in the idViews SparseArray, and 4 the key in itemIdViews; other codes do
                // nothing. Each match removes both entries from the copies, so a view paired
                // earlier is not paired again.
                int i2 = iArr[i];
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 != 3) {
                            if (i2 == 4) {
                                // Pairs the start view under each item id with the end view under
                                // the same id. Both must be valid targets and both must still have
                                // unmatched values.
                                ItemIdArray itemIdArray = (ItemIdArray) transformDelegate.itemIdViews;
                                ItemIdArray itemIdArray2 = (ItemIdArray) transformDelegate2.itemIdViews;
                                int size = itemIdArray.size();
                                for (int i3 = 0; i3 < size; i3++) {
                                    View view = (View) itemIdArray.valueAt(i3);
                                    if (view != null && transition.isValidTarget(view)) {
                                        View view2 = (View) itemIdArray2.get(itemIdArray.keyAt(i3));
                                        if (view2 != null && transition.isValidTarget(view2)) {
                                            TransitionValues transitionValues = (TransitionValues) transitionMap.get(view);
                                            TransitionValues transitionValues2 = (TransitionValues) transitionMap2.get(view2);
                                            if (transitionValues != null && transitionValues2 != null) {
                                                transition.startValues.add(transitionValues);
                                                transition.endValues.add(transitionValues2);
                                                transitionMap.remove(view);
                                                transitionMap2.remove(view2);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            SparseArray sparseArray = (SparseArray) transformDelegate.idViews;
                            SparseArray sparseArray2 = (SparseArray) transformDelegate2.idViews;
                            int size2 = sparseArray.size();
                            for (int i4 = 0; i4 < size2; i4++) {
                                View view3 = (View) sparseArray.valueAt(i4);
                                if (view3 != null && transition.isValidTarget(view3)) {
                                    View view4 = (View) sparseArray2.get(sparseArray.keyAt(i4));
                                    if (view4 != null && transition.isValidTarget(view4)) {
                                        TransitionValues transitionValues3 = (TransitionValues) transitionMap.get(view3);
                                        TransitionValues transitionValues4 = (TransitionValues) transitionMap2.get(view4);
                                        if (transitionValues3 != null && transitionValues4 != null) {
                                            transition.startValues.add(transitionValues3);
                                            transition.endValues.add(transitionValues4);
                                            transitionMap.remove(view3);
                                            transitionMap2.remove(view4);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        BaseArrayMap transitionMap3 = (TransitionMap) transformDelegate.nameViews;
                        BaseArrayMap transitionMap4 = (TransitionMap) transformDelegate2.nameViews;
                        int size3 = transitionMap3.size;
                        for (int i5 = 0; i5 < size3; i5++) {
                            View view5 = (View) transitionMap3.valueAt(i5);
                            if (view5 != null && transition.isValidTarget(view5)) {
                                View view6 = (View) transitionMap4.get((String) transitionMap3.keyAt(i5));
                                if (view6 != null && transition.isValidTarget(view6)) {
                                    TransitionValues transitionValues5 = (TransitionValues) transitionMap.get(view5);
                                    TransitionValues transitionValues6 = (TransitionValues) transitionMap2.get(view6);
                                    if (transitionValues5 != null && transitionValues6 != null) {
                                        transition.startValues.add(transitionValues5);
                                        transition.endValues.add(transitionValues6);
                                        transitionMap.remove(view5);
                                        transitionMap2.remove(view6);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Walks backwards because removeAt shifts later entries. The end entry is
                    // removed as soon as the key view is a valid target. The start entry is
                    // removed, and the two paired, only if the end values' view is valid too.
                    for (int size4 = transitionMap.size - 1; size4 >= 0; size4--) {
                        View view7 = (View) transitionMap.keyAt(size4);
                        if (view7 != null && transition.isValidTarget(view7)) {
                            TransitionValues transitionValues7 = (TransitionValues) transitionMap2.remove(view7);
                            if (transitionValues7 != null && transition.isValidTarget(transitionValues7.view)) {
                                TransitionValues transitionValues8 = (TransitionValues) transitionMap.removeAt(size4);
                                transition.startValues.add(transitionValues8);
                                transition.endValues.add(transitionValues7);
                            }
                        }
                    }
                }
                i++;
            }
            // Unmatched entries become one-sided pairs: a start-only view gets a null end, and an
            // end-only view gets a null start.
            for (int i6 = 0; i6 < transitionMap.size; i6++) {
                TransitionValues transitionValues9 = (TransitionValues) transitionMap.valueAt(i6);
                if (transition.isValidTarget(transitionValues9.view)) {
                    transition.startValues.add(transitionValues9);
                    transition.endValues.add(null);
                }
            }
            for (int i7 = 0; i7 < transitionMap2.size; i7++) {
                TransitionValues transitionValues10 = (TransitionValues) transitionMap2.valueAt(i7);
                if (transition.isValidTarget(transitionValues10.view)) {
                    transition.endValues.add(transitionValues10);
                    transition.startValues.add(null);
                }
            }
            // Scanned from the end because entries are removed by index.
            BaseArrayMap runningAnimators = TransitionChild.getRunningAnimators();
            int i8 = runningAnimators.size;
            WindowId windowId = sceneRoot.getWindowId();
            ArrayList arrayList3 = new ArrayList();
            // Cancel running animators of this window whose targets change again
            for (int i9 = i8 - 1; i9 >= 0; i9--) {
                Animator animator = (Animator) runningAnimators.keyAt(i9);
                if (animator != null) {
                    AnimatorInfo animatorInfo = (AnimatorInfo) runningAnimators.get(animator);
                    if (animatorInfo != null) {
                        TransitionChild transitionChild = animatorInfo.transition;
                        View view8 = animatorInfo.view;
                        if (view8 != null && windowId.equals(animatorInfo.windowId)) {
                            TransitionValues transitionValues11 = animatorInfo.values;
                            // A view counts as affected if this transition has start or end values
                            // for it, with the captured end state as the fallback. The animator's
                            // own transition then decides through isTransitionRequired, using its
                            // recorded values and the new end values.
                            TransitionValues startValues = transition.getStartValues(view8, true);
                            TransitionValues endValues = transition.getEndValues(view8, true);
                            if (startValues == null && endValues == null) {
                                endValues = (TransitionValues) ((TransitionMap) transition.endState.viewValues).get(view8);
                            }
                            if ((startValues != null || endValues != null) && transitionChild.isTransitionRequired(transitionValues11, endValues)) {
                                TransitionChild rootTransition = transitionChild.getRootTransition();
                                ArrayList arrayList4 = transitionChild.animators;
                                // With a holder on the animator's root transition, the animator is
                                // cancelled and removed from its transition's list and from the
                                // map, and a transition left with no animators is queued for
                                // events. Without a holder, an animator that is neither running
                                // nor started is only dropped from the map, and an active one is
                                // only cancelled.
                                if (rootTransition.holder != null) {
                                    animator.cancel();
                                    arrayList4.remove(animator);
                                    runningAnimators.removeAt(i9);
                                    if (arrayList4.size() == 0) {
                                        arrayList3.add(transitionChild);
                                    }
                                } else if (!animator.isRunning() && !animator.isStarted()) {
                                    runningAnimators.removeAt(i9);
                                } else {
                                    animator.cancel();
                                }
                            }
                        }
                    }
                }
            }
            // Each queued transition gets ON_CANCEL; ON_END follows only if its started flag was
            // false, and the flag is set first so that path sends it once.
            for (int i10 = 0; i10 < arrayList3.size(); i10++) {
                TransitionChild transitionChild2 = (TransitionChild) arrayList3.get(i10);
                transitionChild2.dispatchEvent(transitionChild2, CollectionUtils.ON_CANCEL, false);
                if (!transitionChild2.started) {
                    transitionChild2.started = true;
                    transitionChild2.dispatchEvent(transitionChild2, CollectionUtils.ON_END, false);
                }
            }
            transition.playTransition(sceneRoot, transition.startState, transition.endState, transition.startValues, transition.endValues);
            // Without a holder the transition ends right after playTransition. With one, API 34
            // and above prepares it and drives its node; lower versions do nothing more here.
            if (transition.holder == null) {
                transition.endTransition();
            } else if (Build.VERSION.SDK_INT >= 34) {
                transition.prepare();
                TransitionHolderWrapper transitionHolderWrapper2 = transition.holder;
                TransitionNode transitionNode = transitionHolderWrapper2.node;
                long j = transitionNode.startTime;
                // advance gets 1 when startTime is 0 and 0 otherwise, plus the previous lastTime,
                // which then takes the new value.
                long j2 = j == 0 ? 1L : 0L;
                transitionNode.advance(j2, transitionHolderWrapper2.lastTime);
                transitionHolderWrapper2.lastTime = j2;
                TransitionHolderWrapper transitionHolderWrapper3 = transition.holder;
                transitionHolderWrapper3.active = true;
                // pendingState 1 starts the holder, and 2 ends it and updates progress to 0, each
                // clearing the state first. Every path returns true, so the current draw goes
                // ahead.
                int i11 = transitionHolderWrapper3.pendingState;
                if (i11 == 1) {
                    transitionHolderWrapper3.pendingState = 0;
                    transitionHolderWrapper3.start();
                    return true;
                }
                if (i11 == 2) {
                    transitionHolderWrapper3.pendingState = 0;
                    transitionHolderWrapper3.pending = transitionHolderWrapper3.pending;
                    transitionHolderWrapper3.end();
                    transitionHolderWrapper3.progress.update(0.0F);
                    return true;
                }
                return true;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Runs when the root detaches before the pre-draw start. It unregisters both listeners,
        // drops the root from the pending set, resumes each transition in the root's running list
        // and stops this one with true. It acts on the sceneRoot field, not the view argument.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        TransitionRegistry.pendingSceneRoots.remove(sceneRoot);
        ArrayList arrayList = (ArrayList) TransitionRegistry.runningTransitions().get(sceneRoot);
        if (arrayList != null && arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((TransitionChild) it.next()).resume(sceneRoot);
            }
        }
        transition.stop(true);
    }
}

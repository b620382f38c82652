/*
 * Before each frame is drawn, and at most once every 100 ms, recomputes which tagged model states
 * of the visible rows entered view, updated or left view, and does the same for their parent
 * states. It then hands the resulting snapshot to every listener. The previous pass's entered and
 * updated states seed a lookup, and the current and parent lists are reset. Visible rows are
 * scanned through the position provider, tracking each row's state and its siblings, and whatever
 * stays in the lookup becomes an exit. Parent changes are then derived from those child changes.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import info.greensoft.igplus.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public Clock clock;
    private ViewpointDataSource dataSource;
    /**
     * This starts at 0, so the first call runs once the clock reads more than 100.
     */
    public long lastRunMillis = 0;
    /**
     * These listeners receive the snapshot at the end of each pass that is not throttled.
     */
    public List items;
    public final VisibilityCalculator updater;

    public LayoutPreDrawListener(List list, Clock clock, ViewpointDataSource dataSource, VisiblePositionProvider layoutManager) {
        this.items = list;
        this.clock = clock;
        this.dataSource = dataSource;
        this.updater = new VisibilityCalculator(this.dataSource, layoutManager);
    }

    @Override
    public final boolean onPreDraw() {
        long now = this.clock.now();
        // Recompute visibility at most once every 100 ms
        if (now - this.lastRunMillis <= 100) {
            // Returning true lets the frame draw even when the pass is skipped.
            return true;
        }
        this.lastRunMillis = now;
        VisibilityCalculator visibilityCalculator = this.updater;
        long runTimeMillis = this.lastRunMillis;
        // The lookup must be filled from the previous ENTER and UPDATE states before the reset
        // below clears those lists.
        visibilityCalculator.stateLookup.clear();
        ViewpointSnapshot modelChanges = visibilityCalculator.snapshot;
        Map stateLookup = visibilityCalculator.stateLookup;
        int index = 0;
        while (true) {
            ViewpointStateList memory = modelChanges.current;
            ChangeType type = ChangeType.ENTER;
            if (index >= memory.count(type)) {
                break;
            }
            ViewpointModel state = (ViewpointState) modelChanges.current.get(type, index);
            stateLookup.put(state.key, state);
            index++;
        }
        for (int i = 0; i < modelChanges.current.count(ChangeType.UPDATE); i++) {
            ViewpointModel state2 = (ViewpointState) modelChanges.current.get(ChangeType.UPDATE, i);
            stateLookup.put(state2.key, state2);
        }
        ViewpointSnapshot manager = visibilityCalculator.snapshot;
        // Both lists are released and their counts zeroed, so the pass starts empty. The previous
        // pass's EXIT states never enter the lookup and are not reported again.
        manager.current.release();
        ViewpointStateList memory2 = manager.current;
        memory2.states.clear();
        memory2.exitCount = 0;
        memory2.enterCount = 0;
        memory2.updateCount = 0;
        manager.parents.release();
        ViewpointStateList memory3 = manager.parents;
        memory3.states.clear();
        memory3.exitCount = 0;
        memory3.enterCount = 0;
        memory3.updateCount = 0;
        visibilityCalculator.snapshot.timestamp = runTimeMillis;
        int firstVisible = visibilityCalculator.positionProvider.getFirstVisiblePosition();
        int lastVisible = visibilityCalculator.positionProvider.getLastVisiblePosition();
        // A first position of -1 means there are no visible rows. The scan is then skipped, and
        // every state still in the lookup becomes an exit.
        if (firstVisible != -1) {
            for (int j = firstVisible; j <= lastVisible; j++) {
                View childView = visibilityCalculator.positionProvider.getViewAt(j);
                if (childView != null) {
                    Object stateTag = childView.getTag(R.id.model_state_action_holder);
                    // A row without a tagged state counts as EMPTY and is ignored.
                    ViewpointState containerState = stateTag != null ? (ViewpointState) stateTag : ViewpointState.EMPTY;
                    if (containerState != ViewpointState.EMPTY) {
                        VisibilityCalculator.trackState(visibilityCalculator, containerState, runTimeMillis);
                        int containerTop = VisibilityCalculator.computeVisibleTop(visibilityCalculator, containerState, childView);
                        int containerBottom = VisibilityCalculator.computeVisibleBottom(visibilityCalculator, containerState, childView);
                        // Siblings take the container's visible top and bottom instead of their
                        // own. The check demands a top other than -1 from the container whenever a
                        // sibling needs pixel values.
                        for (ViewpointState siblingState : containerState.siblingSource.getSiblings(containerState.siblingKey, containerState.siblingIndex)) {
                            VisibilityCalculator.trackState(visibilityCalculator, siblingState, runTimeMillis);
                            if (siblingState.requiresVisiblePx) {
                                Checks.checkState(containerTop != -1, "Sibling container must requireVisiblePxCalculation");
                                visibilityCalculator.snapshot.current.setTop(siblingState, containerTop);
                                visibilityCalculator.snapshot.current.setBottom(siblingState, containerBottom);
                            }
                        }
                    }
                }
            }
        }
        // States left in the lookup were not seen in this pass
        for (Object value : visibilityCalculator.stateLookup.values()) {
            ViewpointModel state3 = (ViewpointState) value;
            ViewpointStateList memory4 = visibilityCalculator.snapshot.current;
            memory4.states.add(state3);
            memory4.exitCount++;
            if (state3.requiresVisiblePx) {
                // A state that left view reports zero visible pixels.
                visibilityCalculator.snapshot.current.setTop(state3, 0);
                visibilityCalculator.snapshot.current.setBottom(state3, 0);
            }
        }
        ViewpointSnapshot manager2 = visibilityCalculator.snapshot;
        manager2.seenParentKeys.clear();
        // Loop order sets each parent's change type: UPDATE children first, then ENTER, then EXIT.
        // Because seenParentKeys admits each parent once, any parent with an updated child is
        // reported as updated. A parent is reported as exited only when none of its children
        // updated or entered.
        for (int k = 0; k < manager2.current.count(ChangeType.UPDATE); k++) {
            ViewpointState stateK = (ViewpointState) manager2.current.get(ChangeType.UPDATE, k);
            ParentViewpoint fallbackModel = stateK.fallback;
            if (fallbackModel != null) {
                if (manager2.seenParentKeys.add(fallbackModel.key)) {
                    manager2.parents.addUpdated(fallbackModel);
                    ViewpointSnapshot.initParentTop(manager2, fallbackModel);
                    ViewpointSnapshot.initParentBottom(manager2, fallbackModel);
                }
                // This runs for every child, not only the one that added the parent, so each child
                // feeds the parent's top and bottom.
                ViewpointSnapshot.updateParentTop(manager2, stateK, fallbackModel);
                ViewpointSnapshot.updateParentBottom(manager2, stateK, fallbackModel);
            }
        }
        for (int e2 = 0; e2 < manager2.current.count(ChangeType.ENTER); e2++) {
            ViewpointState stateE = (ViewpointState) manager2.current.get(ChangeType.ENTER, e2);
            ParentViewpoint fallbackModel2 = stateE.fallback;
            if (fallbackModel2 != null) {
                if (manager2.seenParentKeys.add(fallbackModel2.key)) {
                    // An entered parent carries this pass's timestamp.
                    manager2.parents.addEntered(fallbackModel2, manager2.timestamp);
                    ViewpointSnapshot.initParentTop(manager2, fallbackModel2);
                    ViewpointSnapshot.initParentBottom(manager2, fallbackModel2);
                }
                ViewpointSnapshot.updateParentTop(manager2, stateE, fallbackModel2);
                ViewpointSnapshot.updateParentBottom(manager2, stateE, fallbackModel2);
            }
        }
        for (int e3 = 0; e3 < manager2.current.count(ChangeType.EXIT); e3++) {
            ParentViewpoint fallbackModel3 = ((ViewpointState) manager2.current.get(ChangeType.EXIT, e3)).fallback;
            // An exited parent gets only its initial top and bottom, and no child updates them
            // afterwards.
            if (fallbackModel3 != null && manager2.seenParentKeys.add(fallbackModel3.key)) {
                ViewpointStateList memory5 = manager2.parents;
                memory5.states.add(fallbackModel3);
                memory5.exitCount++;
                ViewpointSnapshot.initParentTop(manager2, fallbackModel3);
                ViewpointSnapshot.initParentBottom(manager2, fallbackModel3);
            }
        }
        ViewpointSnapshot manager3 = visibilityCalculator.snapshot;
        // All listeners get the same snapshot object, and the next pass clears and refills it.
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ((ViewpointListener) it.next()).onSnapshot(manager3);
        }
        return true;
    }
}

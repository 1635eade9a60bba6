/*
 * Adapts the view model's two restart actions to a no-argument function object; the stored caseId
 * picks the action on each invoke and the stored model is passed to it.
 */
package unnamed;

import com.solnoria.auto.session.prerequisites.PrerequisitesViewModel;

import kotlin.jvm.functions.Function0;

// Calls one of the view model's restart actions, chosen by caseId.
public final class PrerequisitesLambda implements Function0 {
    @Override
    public final Object invoke() {
      switch (this.caseId) {
          case 0:
              return PrerequisitesViewModel.restartPipelineFromRefresh(this.model);
          // Any caseId other than 0, negative values included, triggers the retry restart.
          default:
              return PrerequisitesViewModel.restartPipelineFromRetry(this.model);
      }
    }

    public final int caseId;
    public final PrerequisitesViewModel model;
    public PrerequisitesLambda(PrerequisitesViewModel prerequisitesViewModel, int i) {
        this.caseId = i;
        this.model = prerequisitesViewModel;
    }
}

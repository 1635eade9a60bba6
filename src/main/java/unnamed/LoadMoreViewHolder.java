/*
 * View holder that keeps its LoadMoreView, which it also passes to the ViewHolderBase constructor,
 * and a Callback stored as renderer.
 */
package unnamed;

import zendesk.ui.android.common.loadmore.LoadMoreView;

public final class LoadMoreViewHolder extends ViewHolderBase {
  public final LoadMoreView loadMoreView;
  public final Callback renderer;
  public LoadMoreViewHolder(LoadMoreView loadMoreView, Callback callback) {
    super(loadMoreView);
    this.loadMoreView = loadMoreView;
    this.renderer = callback;
  }
}

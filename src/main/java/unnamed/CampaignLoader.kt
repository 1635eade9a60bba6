package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CampaignLoader(
    val repository: ConfigurationRepository,
    val store: CampaignStore,
    _status: CampaignStatusSource,
    val remoteSource: RemoteCampaignSource,
    scope: CoroutineScope
) {

    /**
     * Set only by the coroutine launched in init. Reading it, or calling syncCampaigns, before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var campaigns: List<Campaign>
    var pendingCampaigns: List<String> = ArrayList()
    private var remoteFetchFailed = false

    init {
        // Loading must finish before syncing, because the sync filters against the loaded list.
        scope.launch {
            campaigns = loadActiveCampaigns()
            syncCampaigns()
        }
    }

    suspend fun syncCampaigns() {
        val campaigns = campaigns
            .filter { it.delivery.mode == DeliveryMode.SEND_ONCE }
            .map { it.id }
        val pendingCampaigns = withContext(store.dispatcher) { store.readPendingCampaignIds() }
        // Drop stored ids that no longer belong to a send-once campaign, unless the remote fetch
        // failed and the list is not known
        for (campaignId in pendingCampaigns) {
            if (!remoteFetchFailed && !campaigns.contains(campaignId)) {
                withContext(store.dispatcher) { store.removePendingCampaign(campaignId) }
            }
        }
        // Re-read after the removals so the field matches what the store now holds.
        this@CampaignLoader.pendingCampaigns =
            withContext(store.dispatcher) { store.readPendingCampaignIds() }.toMutableList()
    }

    private suspend fun loadActiveCampaigns(): List<Campaign> {
        // A failed load or missing configuration yields an empty list. The following sync then
        // removes every stored pending id.
        val configuration = when (val result = repository.load()) {
            is OutcomeFailure -> return emptyList()
            is OutcomeSuccess -> (result.value as AppConfiguration).settings.configuration
        } ?: return emptyList()
        return try {
            remoteSource.fetchCampaigns(configuration).asSequence()
                .filter { it.status == CampaignState.LIVE }
                .filter { it.target.platform == Platform.ANDROID }
                .filter { it.delivery.mode != DeliveryMode.UNKNOWN }
                .toList()
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops. Any other error gives an
            // empty list, and the sync then keeps every stored pending id.
            if (e is CancellationException) throw e
            remoteFetchFailed = true
            LogSettings.level
            emptyList()
        }
    }
}

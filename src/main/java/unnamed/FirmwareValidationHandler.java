/*
 * Turns a device's validation response into follow-up requests for a firmware target and reports
 * them through the RequestCallback. Errors are passed through, except that a not-supported code is
 * rewritten when firmware reset is allowed. A valid response is matched against the target's slot
 * entries by image id and hash: unmatched entries are queued for upload, and matched confirmable
 * entries get TestRequest, PersistRequest or ImageRequest according to the target's policy. A
 * slot-1 conflict instead hands over a new FirmwareTarget and stops. Every path ends in onError or
 * onComplete, with a SlotUpdateRequest sent first when requiresReconnect was set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class FirmwareValidationHandler implements ValidationCallback {
  public final FirmwareTarget target;
  public final RequestCallback listener;
  public final boolean allowSlotChange;
  public final boolean allowFirmwareReset;
  public final boolean applyPolicy;
  public final Restarter restarter;

  public FirmwareValidationHandler(
      FirmwareTarget target,
      RequestCallback listener,
      boolean allowSlotChange,
      boolean allowFirmwareReset,
      boolean applyPolicy,
      Restarter restarter) {
    this.target = target;
    this.listener = listener;
    this.allowSlotChange = allowSlotChange;
    this.allowFirmwareReset = allowFirmwareReset;
    this.applyPolicy = applyPolicy;
    this.restarter = restarter;
  }

  @Override
  public final void onError(ValidationError validationError) {
    // Only a CodedValidationError with NOT_SUPPORTED is rewritten, and only when firmware reset is
    // allowed; every other error reaches the listener unchanged.
    if (allowFirmwareReset
        && validationError instanceof CodedValidationError
        && ((CodedValidationError) validationError).code == ErrorCode.NOT_SUPPORTED) {
      listener.onError(target, new ValidationError("Reset to Firmware Loader required."));
    } else {
      listener.onError(target, validationError);
    }
  }

  @Override
  public final void onResponse(ValidationResponse validationResponse) {
    ValidationResult result = (ValidationResult) validationResponse;
    FirmwareTarget.LOGGER.debug(result, "Validation response: {}");

    // An invalid result is reported with the error code derived from its rc field before any
    // images are examined.
    if (!result.isValid()) {
      listener.onError(target, new CodedValidationError(ErrorCode.fromCode(result.rc)));
      return;
    }

    ValidationResult.ImageStatus[] images = result.images;
    if (images == null) {
      FirmwareTarget.LOGGER.warn(result, "Missing images information: {}");
      listener.onError(target, new ValidationError("Missing images information"));
      return;
    }

    SlotList slots = target.slots;
    ApplyPolicy policy = target.policy;
    boolean requiresReconnect = false;

    // With several images, drop every entry whose image is already active with the same hash
    if (slots.entries.size() > 1) {
      for (ValidationResult.ImageStatus image : images) {
        if (image.active) {
          Iterator it = slots.entries.iterator();
          boolean found = false;
          while (it.hasNext()) {
            SlotEntry entry = (SlotEntry) it.next();
            int imageId = entry.index;
            ImageDigest core = entry.image;
            if (image.image == imageId && Arrays.equals(image.hash, core.getDigest())) {
              found = true;
              break;
            }
          }
          if (found) {
            ArrayList list = slots.entries;
            // Stepping i back after each removal re-checks the element that shifted into position
            // i. Every entry with that index is removed, not only the one whose hash matched.
            for (int i = 0; i < list.size(); i++) {
              if (((SlotEntry) list.get(i)).index == image.image) {
                list.remove(i);
                i--;
              }
            }
          }
        }
      }
    }

    Iterator it = slots.entries.iterator();
    while (it.hasNext()) {
      SlotEntry entry = (SlotEntry) it.next();
      int imageId = entry.index;
      ImageDigest core = entry.image;

      boolean found = false;
      boolean slotMismatch = false;
      boolean pending = false;
      boolean permanent = false;
      boolean confirmed = false;
      boolean active = false;

      // The scan continues past images with the same id but a different hash, and stops at the
      // first image matching both id and hash, taking its flags.
      for (ValidationResult.ImageStatus image : images) {
        if (image.image == imageId) {
          if (Arrays.equals(image.hash, core.getDigest())) {
            pending = image.pending;
            permanent = image.permanent;
            confirmed = image.confirmed;
            active = image.active;
            // A confirmed, confirmable image reported in slot 1 sets requiresReconnect when slot
            // change is not allowed.
            if (core.isConfirmable() && confirmed && (image.slot == 1 && !allowSlotChange)) {
              requiresReconnect = true;
            }
            found = true;
            break;
          } else {
            if (allowFirmwareReset) {
              image.slot = 0;
            }
            // For a slot-1 image with a different hash: if it is pending, or its confirmed and
            // active flags differ, handling ends with a SlotTransitionRequest and a fresh
            // FirmwareTarget over the same policy and slots. If the flags agree and it is
            // confirmed, this entry is skipped.
            if (image.slot == 1) {
              if ((allowFirmwareReset || !image.pending) && image.confirmed == image.active) {
                if (image.confirmed) {
                  slotMismatch = true;
                }
              } else {
                listener.onRequest(new SlotTransitionRequest(allowSlotChange));
                listener.onRequest(new FirmwareTarget(policy, slots));
                listener.onComplete(target);
                return;
              }
            }
          }
        }
      }

      if (slotMismatch) {
        continue;
      }

      boolean isConfirmable = core.isConfirmable();
      boolean shouldApplyPolicy = applyPolicy;
      // No matching image means the entry's data is uploaded under its index. A confirmable upload
      // sets requiresReconnect unless a policy other than NONE will be applied.
      if (!found) {
        listener.onRequest(new UploadTask(core.getData(), imageId));
        if (isConfirmable && (!shouldApplyPolicy || policy == ApplyPolicy.NONE)) {
          requiresReconnect = true;
        }
      }

      if (isConfirmable) {
        // For example, TEST_AND_CONFIRM on a found image that is neither pending, confirmed nor
        // active sends TestRequest and marks the image pending, which sets requiresReconnect. It
        // then sends PersistRequest because the image is neither permanent nor confirmed.
        if (shouldApplyPolicy && policy != ApplyPolicy.NONE) {
          switch (policy) {
            case TEST_AND_CONFIRM:
              if (!pending && !confirmed && !active) {
                listener.onRequest(new TestRequest(core.getDigest()));
                pending = true;
              }
              requiresReconnect = requiresReconnect || pending;
              if (!permanent && !confirmed) {
                listener.onRequest(new PersistRequest(core.getDigest()));
              }
              break;
            case CONFIRM_ONLY:
              if (!permanent && !confirmed) {
                listener.onRequest(new ImageRequest(core.getDigest()));
                permanent = true;
              }
              if (permanent) {
                requiresReconnect = true;
              }
              break;
            case TEST_ONLY:
              if (!pending && !confirmed && !active) {
                listener.onRequest(new TestRequest(core.getDigest()));
                pending = true;
              }
              if (pending) {
                requiresReconnect = true;
              }
              break;
          }
        }
      } else if (core instanceof SuitImage) {
        // Non-confirmable SuitImage entries get a no-argument ImageRequest; other non-confirmable
        // entries get nothing beyond any upload.
        listener.onRequest(new ImageRequest());
      }
    }

    if (requiresReconnect) {
      restarter.getClass();
      listener.onRequest(new SlotUpdateRequest(allowSlotChange));
    }

    listener.onComplete(target);
  }
}

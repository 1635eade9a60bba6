/*
 * Packs many unrelated single-argument callbacks into one Function1 class. The kind chosen at
 * construction picks a switch branch in invoke, and that branch casts target and the argument to
 * the types it needs. The branches delegate to static helpers, write snapshot state values, clamp
 * scroll and slider deltas, record state reads, open links from text cells, draw a drawable, fill
 * in missing link URLs, or load token rows from a database. Each instance holds only its final
 * kind and target, so any state between calls lives in the target.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.room.util.SQLiteStatementUtil;

import com.solnoria.auto.search.SearchScreen;
import com.solnoria.bluetooth.SolnoriaManager;
import com.solnoria.bluetooth.SolnoriaManager$createPeripheralScanResultObserver$1;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaOriginalBase;
import com.solnoria.data.triphistory.SensorObserver;
import com.solnoria.login.Country;
import com.solnoria.login.SignInViewModel;
import com.solnoria.login.ui.SignUpDetailsScreen;
import com.solnoria.search.SearchProvider;
import com.solnoria.ui.main.SnackBars;
import com.solnoria.ui.snack_bar.CustomSnackBar;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt___SequencesKt$minus$2;
import kotlin.text.StringsKt;

import zendesk.ui.android.conversation.textcell.TextCellView;

public final class ActionDispatchFunction implements Function1 {
   /**
    * Selects the switch branch in invoke. Values 0 to 28 match cases, and any other value reaches
    * the database branch.
    */
   public final int kind;
   /**
    * Receiver for the chosen branch. Each branch casts it to its own type, so a kind paired with
    * the wrong target fails with a ClassCastException on its first call.
    */
   public final Object target;

   public ActionDispatchFunction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Wraps another instance as the visitor for the node traversal branch and fixes kind at 25. The
    * marker argument is not stored.
    */
   public ActionDispatchFunction(ActionDispatchFunction target, TraversalMarker marker) {
      this.kind = 25;
      this.target = target;
   }

   @Override
   public final Object invoke(Object o) {
      try {
         int kind = this.kind;
         boolean handled = true;
         switch (kind) {
            case 0: {
               // The throwable argument is cast but never read, so the handle is disposed on every
               // call.
               DisposableHandle handle = (DisposableHandle)this.target;
               Throwable cause = (Throwable)o;
               handle.dispose();
               return Unit.INSTANCE;
            }
            case 1:
               return SolnoriaManager.disconnectFromDeviceByMacAddress((SolnoriaManager)this.target, (String)o);
            case 2:
               return SolnoriaManager$createPeripheralScanResultObserver$1.matchesPeripheral((SolnoriaPeripheralInformation)this.target, (SolnoriaPeripheralInformation)o);
            case 3:
               return SolnoriaOriginalBase.applySerialNumberInfo((StringBuilder)this.target, (SolnoriaPeripheralInformation)o);
            case 4: {
               RegistryFilter filter = ((ResourceRegistry)this.target).filter;
               // With no filter, every value is accepted and true is returned.
               return filter != null ? filter.accepts(o) : handled;
            }
            case 5: {
               ScrollState state = (ScrollState)this.target;
               float delta = (Float)o;
               IntStateHolder valueState = state.valueState;
               // The target position adds the leftover fraction kept from earlier calls, so
               // sub-unit deltas are not lost between calls.
               float absolute = valueState.getIntValue() + delta + state.accumulator;
               float newValue = RangesKt.coerceIn(absolute, 0.0F, state.maxValueState.getIntValue());
               boolean unchanged = absolute != newValue ? false : handled;
               float consumed = newValue - valueState.getIntValue();
               // Only whole units go into the int state and the remainder is kept. For example,
               // value 10, accumulator 0.3 and delta 2.5 give absolute 12.8, value 13 and
               // accumulator -0.2.
               int rounded = Math.round(consumed);
               valueState.setIntValue(valueState.getIntValue() + rounded);
               state.accumulator = consumed - rounded;
               // An unclamped move reports the full delta. A clamped move reports only what was
               // used: value 98, max 100 and delta 5 give 2.
               return !unchanged ? consumed : delta;
            }
            case 6: {
               AnimatableSource source = (AnimatableSource)this.target;
               DelayMillis delay = (DelayMillis)o;
               long result = source.dispatchDelta(source.scope, delay.packedValue, source.mode);
               return new DelayMillis(result);
            }
            case 7:
               return SearchScreen.onPlaceSelected((SearchScreen)this.target, (SearchProvider.SelectedPlace)o);
            case 8: {
               ActionContext context = (ActionContext)this.target;
               Dismissal change = (Dismissal)o;
               long position = change.position;
               CompositionSource source = (CompositionSource)context.source;
               LayoutResultHolder layoutHolder;
               // Selection runs only when the field is focused, has text and has a laid-out
               // layout. Otherwise handled is false and the change is left unconsumed.
               if (source.hasFocus() && source.getValue().annotatedText.text.length() != 0 && (layoutHolder = source.layoutHolder) != null && layoutHolder.getLayout() != null) {
                  context.selectAt(source.getValue(), position, false, Border.DEFAULT);
               } else {
                  handled = false;
               }
               if (handled) {
                  change.consume();
               }
               return Unit.INSTANCE;
            }
            case 9:
               return SensorObserver.onCarSensorError((SensorObserver)this.target, (Throwable)o);
            case 10:
               return SequencesKt___SequencesKt$minus$2.a((Object[])this.target, o);
            case 11:
               return SignInViewModel.onRestoreFailed((SignInViewModel)this.target, (Throwable)o);
            case 12:
               return SignUpDetailsScreen.onCountrySelected((SignUpDetailsScreen)this.target, (Country)o);
            case 13:
               return SnackBars.onVisibilityChanged((CustomSnackBar)this.target, (Boolean)o);
            case 14:
               ((SnapshotDoubleState)this.target).setDoubleValue((Double)o);
               return Unit.INSTANCE;
            case 15:
               ((SnapshotFloatState)this.target).setFloatValue((Float)o);
               return Unit.INSTANCE;
            case 16:
               ((SnapshotIntState)this.target).setIntValue((Integer)o);
               return Unit.INSTANCE;
            case 17:
               ((SnapshotLongState)this.target).setLongValue((Long)o);
               return Unit.INSTANCE;
            case 18:
               ((SnapshotMutableState)this.target).setValue(o);
               return Unit.INSTANCE;
            case 19: {
               ScatterHashSet readSet = (ScatterHashSet)this.target;
               // Only objects of that state type get their read recorded before joining the set.
               // Everything else is simply added.
               if (o instanceof ReadTrackedState) {
                  ((ReadTrackedState)o).recordReadIn_h_f27i8$runtime(4);
               }
               readSet.add(o);
               return Unit.INSTANCE;
            }
            case 20: {
               TaskQueueRunner runner = (TaskQueueRunner)this.target;
               // Works on the runner's current entry while holding its lock. The entry and its
               // scope must both be set, or requireNonNull throws.
               synchronized (runner.lock) {
                  TaskEntry entry = runner.currentEntry;
                  Objects.requireNonNull(entry);
                  Object scope = entry.currentScope;
                  Objects.requireNonNull(scope);
                  int token = entry.currentToken;
                  ReadCountMap reads = entry.currentReads;
                  // The first read in a scope creates its read map and registers it under that
                  // scope, so later reads in the same scope reuse the map.
                  if (reads == null) {
                     reads = new ReadCountMap();
                     entry.currentReads = reads;
                     entry.scopeToReads.set(scope, reads);
                     Unit unit = Unit.INSTANCE;
                  }
                  entry.recordRead(o, token, scope, reads);
               }
               return Unit.INSTANCE;
            }
            case 21: {
               Function2 block = (Function2)this.target;
               VectorConverter converter = ComposableLambdaKt.converter;
               AnimatedItem item = (AnimatedItem)o;
               // Passes the item's current value, plus its velocity converted back from vector
               // form, to the two-argument block.
               block.invoke(item.valueState.getValue(), converter.fromVector.invoke(item.velocityVector));
               return Unit.INSTANCE;
            }
            case 22: {
               TextCellView view = (TextCellView)this.target;
               CellAction action = (CellAction)o;
               // Turns the action into a URI. Email and phone values get mailto: and tel:
               // prefixes, and web URLs keep their text. NoAction yields null, so the cell click
               // callback runs instead.
               String uri;
               if (action instanceof NoAction) {
                  uri = null;
               } else {
                  String value;
                  String scheme;
                  if (action instanceof EmailAction) {
                     value = ((EmailAction)action).email;
                     scheme = "mailto:";
                     uri = StringUtil.concat(scheme, value);
                  } else if (!(action instanceof PhoneAction)) {
                     if (!(action instanceof WebAction)) {
                        // An action of any other type ends the branch with a null result after
                        // reporting that no branch matched.
                        KotlinErrors.noWhenBranchMatched();
                        return null;
                     }
                     uri = ((WebAction)action).url;
                     if (!StringsKt.V(uri, "http://") && !StringsKt.V(uri, "https://")) {
                        uri = StringUtil.concat("http://", uri);
                     }
                  } else {
                     value = ((PhoneAction)action).phoneNumber;
                     scheme = "tel:";
                     uri = StringUtil.concat(scheme, value);
                  }
               }
               TextCellRendering rendering = view.a;
               if (uri != null) {
                  UriClickHandler uriHandler = rendering.onUriClicked;
                  // A handler supplied by the rendering takes priority. Only when there is none
                  // does the view start an activity itself.
                  if (uriHandler != null) {
                     uriHandler.invoke(uri);
                  } else {
                     Object result;
                     try {
                        Result.Companion companion = Result.Companion;
                        // Any throwable from parsing or starting the activity is captured in a
                        // Result, so a link that no activity can open does not escape the click.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri)).addFlags(268435456);
                        view.getContext().startActivity(intent);
                        result = Result.constructor_impl(Unit.INSTANCE);
                     } catch (Throwable e) {
                        Result.Companion companion = Result.Companion;
                        result = Result.constructor_impl(ResultKt.createFailure(e));
                     }
                     // A failure to open the link is not reported further.
                     Throwable failure = Result.exceptionOrNull_impl(result);
                     if (failure != null) {
                        if (failure instanceof ActivityNotFoundException) {
                           int logLevel = LogConfig.level;
                        }
                        int logLevel = LogConfig.level;
                     }
                  }
               } else {
                  // Reached only for NoAction, which has no URI to open.
                  rendering.onCellClicked.invoke(TextCellView.e(view));
               }
               return Unit.INSTANCE;
            }
            case 23: {
               // Each draw resizes the drawable to the scope's current size, truncating fractions
               // (a width of 120.7 gives 120). It then draws onto the native canvas behind the
               // scope's canvas.
               Drawable drawable = (Drawable)this.target;
               DrawScope2 scope = (DrawScope2)o;
               PathSink canvas = scope.getDrawContext().getCanvas();
               // The packed size holds the width bits in the high half and the height bits in the low half.
               drawable.setBounds(0, 0, (int)Float.intBitsToFloat((int)(scope.getPackedSize() >> 32)),
                     (int)Float.intBitsToFloat((int)(scope.getPackedSize() & 0xffffffffL)));
               drawable.draw(CanvasInterop.nativeCanvas(canvas));
               return Unit.INSTANCE;
            }
            case 24: {
               ContextMenuScope scope = (ContextMenuScope)this.target;
               ((Function1)o).invoke(scope);
               return Unit.INSTANCE;
            }
            case 25: {
               ActionDispatchFunction visitor = (ActionDispatchFunction)this.target;
               TraversableNode node = (TraversableNode)o;
               Boolean result;
               // Only context menu data nodes pass their data to the wrapped visitor and yield
               // TRUE. Any other node is reported as an illegal state.
               if (node instanceof ContextMenuDataNode) {
                  visitor.invoke(((ContextMenuDataNode)node).data);
                  result = Boolean.TRUE;
               } else {
                  StateChecks.throwIllegalState("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                  result = null;
               }
               return result;
            }
            case 26: {
               SliderState state = (SliderState)this.target;
               float delta = (Float)o;
               FloatStateHolder offset = state.offset;
               float newOffset = offset.getFloatValue() + delta;
               FloatStateHolder maxOffset = state.maxOffset;
               // Clamps the move so the offset stays between 0 and maxOffset, and returns the
               // delta actually applied. For example, offset 90, max 100 and delta 25 give 10 and
               // an offset of 100.
               if (newOffset > maxOffset.getFloatValue()) {
                  delta = maxOffset.getFloatValue() - offset.getFloatValue();
               } else if (newOffset < 0.0F) {
                  delta = -offset.getFloatValue();
               }
               offset.setFloatValue(offset.getFloatValue() + delta);
               return delta;
            }
            case 27: {
               LinkUrl url = (LinkUrl)this.target;
               AnnotatedRange range = (AnnotatedRange)o;
               SpanStyleMarker marker = (SpanStyleMarker)range.item;
               // Only links without a URL receive the target URL, through a copy holding a new
               // link. A link that already has a URL leaves the range unchanged.
               if (marker instanceof UrlLink) {
                  UrlLink link = (UrlLink)marker;
                  if (link.url == null) {
                     String text = link.text;
                     LinkComposables composables = link.composables;
                     return AnnotatedRange.copy(range, new UrlLink(text, url, composables), 0, 14);
                  }
               }
               if (marker instanceof ClickableLink) {
                  ClickableLink link = (ClickableLink)marker;
                  if (link.url == null) {
                     String text = link.text;
                     LinkComposables composables = link.composables;
                     range = AnnotatedRange.copy(range, new ClickableLink(text, url, composables), 0, 14);
                  }
               }
               return range;
            }
            case 28: {
               StringCallback callback = (StringCallback)this.target;
               String text = (String)o;
               callback.invoke(text);
               return Unit.INSTANCE;
            }
            default: {
               // Loads every TokenEntity row into a list of TokenRecord. A missing column throws
               // before any row is read.
               BiometricModeDao dao = (BiometricModeDao)this.target;
               TypeConverters converters = dao.lockRegistry;
               DatabaseConnection connection = (DatabaseConnection)o;
               Statement statement = connection.prepare("SELECT * FROM TokenEntity");
               ArrayList list;
               try {
                  int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int encryptedTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "encryptedToken");
                  int tagsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tags");
                  int payloadDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "payloadData");
                  int keyAliasIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "keyAlias");
                  int encryptionTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tokenEncryptionType");
                  int biometricTimeoutIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "biometricTimeout");
                  int encryptionExtrasIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "encryptionExtras");
                  list = new ArrayList<>();
                  while (statement.step()) {
                     String id = statement.getText(idIndex);
                     byte[] encryptedToken = statement.getBlob(encryptedTokenIndex);
                     // A null tags column is still passed to the converter. If the result is null,
                     // the load fails with IllegalStateException, and encryptionExtras follows the
                     // same rule.
                     Map tags = converters.toStringMap(statement.isNull(tagsIndex) ? null : statement.getText(tagsIndex));
                     if (tags == null) {
                        throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.");
                     }
                     String payloadJson;
                     if (statement.isNull(payloadDataIndex)) {
                        payloadJson = null;
                     } else {
                        payloadJson = statement.getText(payloadDataIndex);
                     }
                     TokenPayload payload;
                     // Payload JSON is decoded only when the column is non-null. A decoding
                     // failure ends the whole load.
                     if (payloadJson != null) {
                        payload = (TokenPayload)JsonProvider.getJson().decodeFromString((Codec)TokenPayload.Companion.serializer(), payloadJson);
                     } else {
                        payload = null;
                     }
                     String keyAlias = statement.getText(keyAliasIndex);
                     EncryptionType encryptionType = BiometricModeDao.parseMode(statement.getText(encryptionTypeIndex));
                     // A stored timeout is read as a long and narrowed to int, so values beyond
                     // int range wrap.
                     Integer biometricTimeout = statement.isNull(biometricTimeoutIndex) ? null
                           : Integer.valueOf((int)statement.getLong(biometricTimeoutIndex));
                     Map encryptionExtras = converters.toStringMap(statement.isNull(encryptionExtrasIndex) ? null : statement.getText(encryptionExtrasIndex));
                     if (encryptionExtras == null) {
                        throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.");
                     }
                     list.add(new TokenRecord(id, encryptedToken, tags, payload, keyAlias, encryptionType, biometricTimeout, encryptionExtras));
                  }
               } finally {
                  // Closing in finally releases the statement even when a row fails to convert.
                  statement.close();
               }
               return list;
            }
         }
      } catch (Throwable thrown) {
         // Checked exceptions leave invoke unwrapped, even though Function1 declares none.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring checked exceptions.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}

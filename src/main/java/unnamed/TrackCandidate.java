/*
 * Scores one track of a group against the selection parameters, a requested language and an
 * optional role, and stores each score in a final field at construction. compareCandidates chains
 * those scores in a fixed order to rank two candidates. eligibility() returns 1 only when the
 * track passes the lenient support check and meets at least one language, flag, channel, default
 * or forced condition; otherwise it returns 0.
 */
package unnamed;

public final class TrackCandidate extends TrackInfoBase implements Comparable {
    public final boolean isForced;
    public final boolean isDefaultSelected;
    public final boolean isSupported;
    public final int preferredLanguageIndex;
    public final int preferredLanguageScore;
    public final int selectionFlagScore;
    public final int labelScore;
    public final int mediaTypeScore;
    public final boolean hasHighQualityFlag;
    public final int channelScore;

    public TrackCandidate(int groupIndex, MediaTrackGroup trackGroup, int trackIndex, TrackSelectionConfig parameters, int supportLevel, String requestedLanguage, String requestedRole) {
        super(groupIndex, trackGroup, trackIndex);
        int i;
        // This check is strict (false). The eligibility test at the end uses the parameters'
        // lenient setting instead.
        this.isSupported = RendererSupport.isFormatSupported(supportLevel, false);
        int selectionFlags = this.format.e;
        parameters.getClass();
        com.google.common.collect.p2 preferredLanguages = parameters.preferredLanguages;
        // Bit 1 of format.e sets isDefaultSelected, and bit 2 sets isForced.
        this.isDefaultSelected = (selectionFlags & 1) != 0;
        this.isForced = (selectionFlags & 2) != 0;
        com.google.common.collect.p2 languages;
        // Candidate languages come from requestedRole when one is given, otherwise from the
        // preferred languages. If both are absent, the list is built from an empty string.
        if (requestedRole != null) {
            languages = com.google.common.collect.p2.A(requestedRole);
        } else if (!preferredLanguages.isEmpty()) {
            languages = preferredLanguages;
        } else {
            languages = com.google.common.collect.p2.A("");
        }
        int index = 0;
        int i2 = 0;
        int languageIndex = Integer.MAX_VALUE;
        int languageScore = 0;
        // Stops at the first entry with a positive match score. If nothing matches, the index
        // stays Integer.MAX_VALUE and the score stays 0.
        while (true) {
            if (index >= languages.size()) {
                break;
            }
            int score = TrackSelectorHelper.languageMatchScore(this.format, (String) languages.get(index), false);
            if (score > 0) {
                languageIndex = index;
                languageScore = score;
                break;
            }
            index++;
        }
        this.preferredLanguageIndex = languageIndex;
        this.preferredLanguageScore = languageScore;
        // The mask is 1088 (0x440) only when a role was requested. With a mask of 0, the flag
        // score below is 0 for every track.
        if (requestedRole != null) {
            i = 1088;
        } else {
            i = 0;
        }
        int selectionFlags2 = this.format.f;
        com.google.common.collect.i4 ordering = TrackSelectorHelper.ORDERING;
        // The score is Integer.MAX_VALUE when a nonzero format.f equals the mask exactly;
        // otherwise it counts the shared bits. With a role: f=0x440 gives MAX_VALUE, f=0x40 gives
        // 1, and f=0 gives 0.
        this.selectionFlagScore = (selectionFlags2 == 0 || selectionFlags2 != i) ? Integer.bitCount(selectionFlags2 & i) : Integer.MAX_VALUE;
        androidx.media3.common.b format = this.format;
        // Unlike the flag score, this looks at the 0x440 bits whether or not a role was requested.
        this.hasHighQualityFlag = (format.f & 0x440) != 0;
        this.channelScore = TrackSelectorHelper.channelMatchScore(format, parameters.channelPreferences);
        boolean isUndetermined = TrackSelectorHelper.normalizeLanguage(requestedLanguage) == null;
        this.labelScore = TrackSelectorHelper.languageMatchScore(this.format, requestedLanguage, isUndetermined);
        // Eligible when any of these holds: a preferred-language match; no preferred languages and
        // either a nonzero flag score or a channel score other than Integer.MAX_VALUE;
        // default-selected; or forced with a positive label score.
        boolean z = languageScore > 0 || (preferredLanguages.isEmpty() && this.selectionFlagScore > 0) || ((preferredLanguages.isEmpty() && this.channelScore != Integer.MAX_VALUE) || isDefaultSelected || (isForced && this.labelScore > 0));
        if (RendererSupport.isFormatSupported(supportLevel, parameters.lenientSupport) && z) {
            i2 = 1;
        }
        this.mediaTypeScore = i2;
    }

    @Override // unnamed.TrackInfoBase
    public final int eligibility() {
        return this.mediaTypeScore;
    }

    @Override // unnamed.TrackInfoBase
    public final boolean isCompatibleWith(TrackInfoBase trackInfo) {
        TrackCandidate trackCandidate = (TrackCandidate) trackInfo;
        // Returns false for any argument. The cast still throws ClassCastException if the argument
        // is not a TrackCandidate.
        return false;
    }

    /**
     * Links comparisons in this order: support, language index, language score, flag score,
     * channel score, default, forced, label score. The last two steps depend only on this
     * candidate's own scores, not the other's.
     */
    public final int compareCandidates(TrackCandidate other) {
        ComparisonChainBuilder supportChain = ComparisonChainBuilder.start().compareFlags(this.isSupported, other.isSupported);
        com.google.common.collect.i4 naturalOrder = com.google.common.collect.i4.A();
        ComparisonChainBuilder languageChain = supportChain.compare(this.preferredLanguageIndex, other.preferredLanguageIndex, naturalOrder.F());
        int i = other.preferredLanguageScore;
        int i2 = this.preferredLanguageScore;
        ComparisonChainBuilder scoreChain = languageChain.compareInts(i2, i);
        int otherFlagScore = other.selectionFlagScore;
        int flagScore = this.selectionFlagScore;
        // Which ordering the forced comparison uses depends on whether this candidate's language
        // score (i2) is 0.
        ComparisonChainBuilder chain = scoreChain.compareInts(flagScore, otherFlagScore).compare(this.channelScore, other.channelScore, com.google.common.collect.i4.A().F()).compareFlags(this.isDefaultSelected, other.isDefaultSelected).compare(this.isForced, other.isForced, i2 == 0 ? com.google.common.collect.i4.A() : com.google.common.collect.i4.A().F()).compareInts(this.labelScore, other.labelScore);
        // The inverse high-quality comparison is added only when this candidate's own flag score
        // is 0.
        return (flagScore == 0 ? chain.compareFlagsInverse(this.hasHighQualityFlag, other.hasHighQualityFlag) : chain).result();
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return compareCandidates((TrackCandidate) obj);
    }
}

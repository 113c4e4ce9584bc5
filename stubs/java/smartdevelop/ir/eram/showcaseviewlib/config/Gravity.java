// Stand-in for the ShowCaseView guide overlay (smartdevelop.ir.eram.showcaseviewlib, JitPack only),
// which no registry here serves. A plain stand-in written from this app's own calls
// (StandingsFragment, TournamentLeageStandingsFragment, EventIncidentsFragment).
package smartdevelop.ir.eram.showcaseviewlib.config;

/** Where the message box sits: center = horizontally centred on the target. */
public enum Gravity {
    center
}

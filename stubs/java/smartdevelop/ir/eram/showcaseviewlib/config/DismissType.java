// Stand-in for the ShowCaseView guide overlay (smartdevelop.ir.eram.showcaseviewlib, JitPack only),
// which no registry here serves. A plain stand-in written from this app's own calls
// (StandingsFragment, TournamentLeageStandingsFragment, EventIncidentsFragment).
package smartdevelop.ir.eram.showcaseviewlib.config;

/** When the guide goes away: anywhere = on a tap anywhere on the screen. */
public enum DismissType {
    anywhere
}

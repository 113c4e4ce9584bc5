/*
 * Declares an empty class with no members, constructors or state.
 */
package com.ixdalix.footballife.dto.ss.incident

class IncidentNormal

/*
 * Drawer entry that carries the organization config it stands for.
 */
package com.ixdalix.footballife.ui.navigationmenu

import com.ixdalix.footballife.dto.app.Config
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem

class OrganizationDrawerItem(var organizationConfig: Config.Organization) : PrimaryDrawerItem()

package statistics

/** The analytics ids of the old 紫微 library's add-person page: the page shown, and a person confirmed. */
object StatisticsKeys {
    const val HOME_PAGE_ROLES_ADD_ROLE_PAGE_ID = "home_page_roles_add_role_page"
    const val HOME_PAGE_ROLES_ADD_ROLE_CONFIRM = "home_page_roles_add_role_confirm"
    const val HOME_PAGE_ROLES_ADD_ROLE_CONFIRM_DESC = "add_role_confirm"
}

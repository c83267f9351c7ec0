// Stand-in for Realm's DynamicRealm: the handle given to a migration (nothing to change in this store).
package io.realm;

public class DynamicRealm {
}

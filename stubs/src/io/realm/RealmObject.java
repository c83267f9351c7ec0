// Stand-in for Realm's RealmObject: base class of stored objects.
package io.realm;

public abstract class RealmObject implements RealmModel {
}

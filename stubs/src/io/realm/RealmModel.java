// Stand-in for Realm's RealmModel: marks classes that can be stored.
package io.realm;

public interface RealmModel {
}

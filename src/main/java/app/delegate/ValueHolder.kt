/*
 * Empty generic marker over T and D that declares no members.
 */
package app.delegate

interface ValueHolder<T, D>

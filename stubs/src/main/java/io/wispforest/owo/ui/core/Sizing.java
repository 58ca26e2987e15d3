// Stand-in for owo-lib's Sizing: a plain holder of a kind of sizing and its value.
package io.wispforest.owo.ui.core;

public record Sizing(String method, int value) {
}

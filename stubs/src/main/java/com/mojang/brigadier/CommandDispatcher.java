// Stand-in for brigadier's CommandDispatcher: a tree of literal and argument nodes, run against a
// command line whose words are separated by single spaces.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Throws when a word matches no child or the line stops at a node without a command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        int cursor = 0;
        for (String word : input.split(" ", -1)) {
            node = node.child(word, arguments);
            if (node == null) {
                break;
            }
            cursor += word.length() + 1;
        }
        if (node == null || node.getCommand() == null) {
            int position = Math.min(cursor, input.length());
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error at position "
                + position + ": " + input.substring(0, position) + "<--[HERE]");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}

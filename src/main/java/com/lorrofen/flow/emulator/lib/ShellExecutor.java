/*
 * Runs shell commands in a child sh or su process and gathers the exit code, standard output and
 * error output into a CommandResult. Commands go one per line to the shell's standard input,
 * followed by exit. Both outputs are then drained and the exit code is awaited. Any failure is
 * swallowed and leaves the exit code at -1.
 */
package com.lorrofen.flow.emulator.lib;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellExecutor {

  public static CommandResult execute(String command, boolean runAsRoot) {
    // Same as executeCommands with a single command and with the output text kept.
    return executeCommands(new String[]{command}, runAsRoot, true);
  }

  public static CommandResult executeCommands(String[] commands, boolean runAsRoot, boolean needResultMsg) {
    // Stays -1 when the input is empty, or when any step throws before waitFor returns.
    int result = -1;
    if (commands == null || commands.length == 0) {
      return new CommandResult(result, null, null);
    }
    Process process = null;
    BufferedReader successResult = null;
    BufferedReader errorResult = null;
    StringBuilder successMsg = null;
    StringBuilder errorMsg = null;
    DataOutputStream writer = null;
    try {
      process = Runtime.getRuntime().exec(runAsRoot ? "su" : "sh");
      writer = new DataOutputStream(process.getOutputStream());
      for (String command : commands) {
        // Null entries are skipped, so {"ls", null} sends just "ls\n" and then "exit\n".
        if (command != null) {
          writer.write(command.getBytes());

          writer.writeBytes("\n");
          writer.flush();
        }
      }
      // Without exit, the shell keeps waiting on stdin and its output never ends.
      writer.writeBytes("exit\n");
      writer.flush();

      // Both outputs are read to their end before waiting, the error output on a thread of its
      // own, so a command that writes more than a pipe holds cannot block the shell before it exits.
      successMsg = new StringBuilder();
      errorMsg = new StringBuilder();
      successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
      errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
      final BufferedReader errorLines = errorResult;
      final StringBuilder errorText = errorMsg;
      Thread errorReader = new Thread(() -> {
        try {
          String line;
          while ((line = errorLines.readLine()) != null) {
            errorText.append(line);
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      });
      errorReader.start();
      String s;
      while ((s = successResult.readLine()) != null) {
        // readLine drops line breaks, so lines "a" and "b" come back as "ab"; the error text is
        // joined the same way.
        successMsg.append(s);
      }
      errorReader.join();
      result = process.waitFor();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (writer != null) {
          writer.close();
        }
        if (successResult != null) {
          successResult.close();
        }
        if (errorResult != null) {
          errorResult.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      if (process != null) {
        process.destroy();
      }
    }
    // Each text is null when needResultMsg is false, or when an exception happened before its
    // builder was created.
    return new CommandResult(result, !needResultMsg || successMsg == null ? null : successMsg.toString(), !needResultMsg || errorMsg == null ? null : errorMsg.toString());
  }

  public static class CommandResult {
    public int exitCode;
    public String output;
    public String errorOutput;

    public CommandResult(final int exitCode, final String output, final String errorOutput) {
      this.exitCode = exitCode;
      this.output = output;
      this.errorOutput = errorOutput;
    }
  }
}
